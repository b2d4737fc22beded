/*
 * Base for Glide fetchers that load data of type T from a content Uri. loadData asks the subclass
 * to open the data, keeps it in data and hands it to the callback. cleanup later asks the subclass
 * to close whatever was opened, so a subclass supplies only openData and closeData.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class UriFetcher<T> implements Fetcher<T> {
    public final Uri uri;
    public final ContentResolver resolver;
    /**
     * Set by loadData so cleanup can close it; stays null if opening failed.
     */
    public T data;

    public UriFetcher(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override
    public final void loadData(Priority priority, Fetcher.DataCallback<? super T> callback) {
        T result;
        try {
            // Runs synchronously on the calling thread; FileNotFoundException goes to
            // onLoadFailed, and other exceptions are not caught here.
            result = data = openData(uri, resolver);
        } catch (FileNotFoundException exception) {
            callback.onLoadFailed(exception);
            return;
        }
        callback.onDataReady(result);
    }

    public abstract T openData(Uri uri, ContentResolver resolver) throws FileNotFoundException;

    public abstract void closeData(T data) throws IOException;

    @Override
    public void cleanup() {
        // Any IOException from closing is swallowed, so cleanup never throws it.
        if (data != null) {
            try {
                closeData(data);
            } catch (IOException ignored) {}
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
