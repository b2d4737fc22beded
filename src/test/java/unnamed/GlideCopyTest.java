/*
 * Checks two parts of the image loading copy. One is RewinderRegistry choosing a factory by the
 * class of the data. The other is the File to ByteBuffer model loader reporting content or an
 * error through a DataFetcher callback. The Recorder keeps whatever the fetcher reports, and the
 * test reads it directly after loadData returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The image loading copy: rewinders are found by the data's class, and a file loads as its bytes. */
public class GlideCopyTest {
    /**
     * TemporaryFolder gives each test a fresh directory and removes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Only the last data and the last error reported are kept.
     */
    static final class Recorder implements DataFetcher.DataCallback<Object> {
        Object data;
        Exception error;

        @Override
        public void onDataReady(Object data) {
            this.data = data;
        }

        @Override
        public void onLoadFailed(Exception e) {
            this.error = e;
        }
    }

    @Test
    public void rewinderForTheExactClassWinsOverASupertype() throws Exception {
        RewinderRegistry registry = new RewinderRegistry();
        registry.register(factory(InputStream.class, "stream"));
        registry.register(factory(ByteArrayInputStream.class, "bytes"));
        // A ByteArrayInputStream matches its own factory's class exactly, so "bytes" is chosen
        // even though the InputStream factory would also fit.
        assertEquals("bytes", registry.rewinderFor(new ByteArrayInputStream(new byte[0])).rewindAndGet());
        // BufferedInputStream has no factory of its own and falls back to the InputStream one. Its
        // null source is never read, because the fake rewinder ignores the data.
        assertEquals("stream", registry.rewinderFor(new java.io.BufferedInputStream(null)).rewindAndGet());
        // No factory for the class: the data comes back as it was.
        assertEquals("plain", registry.rewinderFor("plain").rewindAndGet());
    }

    /**
     * The rewinder ignores the data and returns the fixed answer, so the returned string names the
     * factory the registry picked.
     */
    private static <T> Rewinder.Factory<T> factory(final Class<T> type, final Object answer) {
        return new Rewinder.Factory<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public Rewinder<T> build(T data) {
                return new Rewinder<T>() {
                    @Override
                    public T rewindAndGet() {
                        // The unchecked cast lets a String stand for any T; callers only compare
                        // it with assertEquals.
                        return (T) answer;
                    }

                    @Override
                    public void cleanup() {
                    }
                };
            }

            @Override
            public Class<T> getDataClass() {
                return type;
            }
        };
    }

    @Test
    public void fileLoadsAsItsBytesAndAMissingFileFails() throws Exception {
        File file = folder.newFile("image.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The loader comes from its factory, built against a fresh LoaderRegistry.
        ModelLoader<File, ByteBuffer> loader = new FileByteBufferLoader.FileLoaderFactory().build(new LoaderRegistry());
        Recorder recorder = new Recorder();
        loader.buildLoadData(file, 10, 10, new Options()).fetcher.loadData(Priority.NORMAL, recorder);
        ByteBuffer buffer = (ByteBuffer) recorder.data;
        // Copying the bytes from position to limit yields exactly the file content, 1, 2, 3.
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        assertTrue(Arrays.equals(new byte[]{1, 2, 3}, bytes));

        Recorder missing = new Recorder();
        // This file was never created, so the fetcher must report an IOException and no data.
        loader.buildLoadData(new File(folder.getRoot(), "none"), 10, 10, new Options()).fetcher.loadData(Priority.NORMAL, missing);
        assertSame(null, missing.data);
        assertTrue(missing.error instanceof java.io.IOException);
    }
}
