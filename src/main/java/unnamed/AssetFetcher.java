/*
 * Opens a data item from an Android asset when asked and hands it to a Glide-style callback, then
 * closes it during cleanup. loadData stores the opened item in data before reporting it, so
 * cleanup can close it later. If opening fails, the failure is reported and data keeps its earlier
 * value. Subclasses decide what opening and closing mean.
 */
package unnamed;

import android.content.res.AssetManager;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;

/**
 * Base for fetchers that open an asset by its path. Subclasses supply openData and the matching
 * close.
 */
public abstract class AssetFetcher<T> implements Fetcher<T> {
    public final String assetPath;
    public final AssetManager assetManager;
    public T data;

    public AssetFetcher(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super T> callback) {
        try {
            data = openData(assetManager, assetPath);
        } catch (IOException e) {
            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady(data);
    }

    public abstract T openData(AssetManager assetManager, String assetPath) throws IOException;

    public abstract void close(T data) throws IOException;

    @Override
    public void cleanup() {
        if (data != null) {
            try {
                // Close errors are swallowed, because cleanup has no way to report them.
                close(data);
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
