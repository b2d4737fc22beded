/*
 * Model loader that accepts any File and produces LoadData keyed on that file. The LoadData
 * carries a fetcher that reads the whole file into a ByteBuffer. The nested factory simply creates
 * a new loader each time.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A loader that loads {@link ByteBuffer}s from {@link File}s.
 */
public class FileByteBufferLoader implements ModelLoader<File, ByteBuffer> {

    @Override
    public LoadData<ByteBuffer> buildLoadData(File model, int width, int height, Options options) {
        // Width, height and options are ignored; the cache key depends only on the File object.
        return new LoadData<>(new ObjectKey(model), new FileFetcher(model));
    }

    @Override
    public boolean handles(File model) {
        // Every file is accepted; a missing or unreadable file shows up only as a load failure.
        return true;
    }

    /**
     * Factory for loading {@link ByteBuffer}s from {@link File}s.
     */
    public static class FileLoaderFactory implements ModelLoaderFactory<File, ByteBuffer> {

        @Override
        public ModelLoader<File, ByteBuffer> build(LoaderRegistry multiFactory) {
            return new FileByteBufferLoader();
        }
    }

    public static final class FileFetcher implements Fetcher<ByteBuffer> {
        public final File file;

        public FileFetcher(File file) {
            this.file = file;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super ByteBuffer> callback) {
            ByteBuffer result;
            try {
                // The read happens synchronously on the calling thread.
                result = ByteBufferUtil.fromFile(file);
            } catch (IOException e) {
                callback.onLoadFailed(e);
                // Returning here ensures that a failed read never also reaches onDataReady.
                return;
            }

            callback.onDataReady(result);
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        /**
         * The read finishes inside loadData, so there is no in-flight work for cleanup or cancel
         * to stop.
         */
        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataSource getDataSource() {
            // Reported as local data because it is read from the file system.
            return DataSource.LOCAL;
        }
    }
}
