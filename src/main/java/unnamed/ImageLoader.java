/*
 * Downloads one image from a URL on a caller-supplied executor and exposes the decoded Bitmap as a
 * Task. create rejects empty or malformed strings by returning null. loadAsync must run before
 * getResult or close, since it sets the fields both read. Bodies over 1 MiB are refused before or
 * after reading.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import app.license.StringTable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class ImageLoader implements Closeable {
    public Task<Bitmap> bitmapResult;
    /**
     * Volatile because loadAsync writes it on one thread while close may read it from another.
     */
    public volatile Future<?> pendingTask;
    public final URL url;

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() {
        // Needs loadAsync to have run first; before then pendingTask is null. Cancelling
        // interrupts a download in progress.
        this.pendingTask.cancel(true);
    }

    public static ImageLoader create(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return new ImageLoader(new URL(str));
        } catch (MalformedURLException e) {
            new StringBuilder().append(StringTable.get(20057)).append(str);
            return null;
        }
    }

    public ImageLoader(URL url) {
        this.url = url;
    }

    public Task<Bitmap> getResult() {
        return Preconditions2.checkNotNull(this.bitmapResult);
    }

    /**
     * The task is completed from the executor thread; bitmapResult is assigned after submission,
     * so it is only valid once this method returns.
     */
    public void loadAsync(ExecutorService executorService) {
        final TaskCompletionSource<Bitmap> bitmapTask = new TaskCompletionSource<>();
        this.pendingTask = executorService.submit(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                ImageLoader.this.deliverResult(bitmapTask);
            }
        });
        this.bitmapResult = bitmapTask.getTask();
    }

    /**
     * Any failure, including an interrupted or oversized download, completes the task with that
     * exception instead of leaving it pending.
     */
    private void deliverResult(TaskCompletionSource<Bitmap> resultSource) {
        try {
            resultSource.setResult(decodeBitmap());
        } catch (Exception e) {
            resultSource.setException(e);
        }
    }

    public Bitmap decodeBitmap() throws IOException {
        String str = StringTable.get(20058);
        if (Log.isLoggable(str, 4)) {
            new StringBuilder().append(StringTable.get(20059)).append(this.url);
        }
        byte[] downloadBytes = downloadBytes();
        // BitmapFactory returns null when the bytes are not a decodable image; that case becomes
        // an IOException.
        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(downloadBytes, 0, downloadBytes.length);
        if (decodeByteArray != null) {
            if (Log.isLoggable(str, 3)) {
                new StringBuilder().append(StringTable.get(20060)).append(this.url);
            }
            return decodeByteArray;
        }
        throw new IOException(StringTable.get(20061) + this.url);
    }

    public final byte[] downloadBytes() throws IOException {
        URLConnection openConnection = this.url.openConnection();
        // A declared length over 1048576 is refused at once; an unknown length (-1) passes, so the
        // read is capped at 1048577 bytes, and a result of that size shows the body was over the
        // limit.
        if (openConnection.getContentLength() <= 1048576) {
            byte[] byteArray;
            try (InputStream inputStream = openConnection.getInputStream()) {
                byteArray = StreamUtils.toByteArray(StreamUtils.readLimited(inputStream, 1048577L));
            }
            if (Log.isLoggable(StringTable.get(20062), 2)) {
                new StringBuilder().append(StringTable.get(20063)).append(byteArray.length).append(StringTable.get(20064)).append(this.url);
            }
            if (byteArray.length <= 1048576) {
                return byteArray;
            }
            throw new IOException(StringTable.get(20065));
        }
        throw new IOException(StringTable.get(20066));
    }
}
