package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.norronex.mf.app.XibApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads AppRequests to files and reports the progress to a handler: first a message
 * MSG_TOTAL whose obj is the total size as a decimal string (sent only when the server tells the
 * size), then, with a known size, MSG_PROGRESS messages whose obj is the number of bytes saved so far,
 * at most one per percent. The request's result carries the file's absolute path as UTF-8 bytes.
 */
public class RequestSender {

    public static final int MSG_TOTAL = 13825;
    public static final int MSG_PROGRESS = 13826;

    public final Handler handler;

    /**
     * @param handler receives the progress messages; may be null
     */
    public RequestSender(Handler handler) {
        this.handler = handler;
    }

    /**
     * Starts the download in the background with the given timeouts.
     */
    public void send(final AppRequest request, NetworkConfig config) {
        final HttpClient http = HttpClient.getInstance();
        final Request httpRequest;
        try {
            httpRequest = http.buildRequest(request);
        } catch (IllegalArgumentException e) {
            http.deliver(request, RequestResult.ResultCode.RESULT_PARAM_ERROR, null, e.getMessage());
            return;
        }
        http.client(config).newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                http.deliver(request, HttpClient.classify(e), null, HttpClient.describe(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        http.deliver(request, RequestResult.ResultCode.RESULT_COMMU_ERROR, null, "HTTP " + response.code());
                        return;
                    }
                    File file = targetOf(request);
                    save(body, file, request);
                    http.deliver(request, RequestResult.ResultCode.RESULT_SUCCESS,
                            file.getAbsolutePath().getBytes(StandardCharsets.UTF_8), null);
                } catch (IOException e) {
                    http.deliver(request, RequestResult.ResultCode.RESULT_IO_ERROR, null, HttpClient.describe(e));
                }
            }
        });
    }

    /**
     * The request's own target, or a file in the app's cache directory named after the last path
     * segment of the URL.
     */
    public File targetOf(AppRequest request) {
        if (request.getTarget() != null) {
            return request.getTarget();
        }
        String name = Uri.parse(request.url).getLastPathSegment();
        if (name == null || name.isEmpty()) {
            name = "download-" + request.id;
        }
        Context context = XibApplication.getInstance();
        return new File(context.getCacheDir(), name);
    }

    /**
     * Copies the body to the file, reporting the progress; stops with an IOException when the
     * request is cancelled.
     */
    public void save(ResponseBody body, File file, AppRequest request) throws IOException {
        long total = body.contentLength();
        if (total > 0) {
            post(MSG_TOTAL, String.valueOf(total));
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        long saved = 0;
        long lastReported = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (request.canceled) {
                    throw new IOException("download canceled");
                }
                out.write(buffer, 0, n);
                saved += n;
                if (total > 0 && saved * 100 / total != lastReported) {
                    lastReported = saved * 100 / total;
                    post(MSG_PROGRESS, String.valueOf(saved));
                }
            }
        }
    }

    private void post(int what, String value) {
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, what, value));
        }
    }
}
