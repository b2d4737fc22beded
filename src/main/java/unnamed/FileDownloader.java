/*
 * Runs one HTTP request on the given executor, writes a successful body to the save path, and
 * posts the outcome back to the request through the handler. A non-2xx status becomes a
 * communication error with the status code, an IllegalArgumentException becomes a parameter error,
 * and any other IOException, including one from writing the file, is classified by HttpClient. The
 * save path must be set before start, because both save and the path result read it.
 */
package unnamed;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the answer of a request into the save path, on the executor given, and hands the
 * outcome to the request through the handler: the save path (as bytes) when the result is the
 * file, or the body itself.
 */
public class FileDownloader {

    private final Handler handler;
    /**
     * When true, onSuccess gets the save path's bytes instead of the downloaded content.
     */
    private final boolean pathAsResult;
    private String savePath;

    public FileDownloader(Handler handler, boolean pathAsResult) {
        this.handler = handler;
        this.pathAsResult = pathAsResult;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void start(final HttpRequest request, Executor executor) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                RequestResult.ResultCode code = RequestResult.ResultCode.RESULT_SUCCESS;
                byte[] result = null;
                String desc = null;
                try {
                    HttpClient client = HttpClient.getInstance();
                    Response response = client.client(null)
                            .newCall(client.buildRequest(RequestManager.getInstance().taskOf(request))).execute();
                    // Try-with-resources closes the body on both the error branch and the success
                    // branch.
                    try (ResponseBody body = response.body()) {
                        if (!response.isSuccessful()) {
                            code = RequestResult.ResultCode.RESULT_COMMU_ERROR;
                            desc = "HTTP " + response.code();
                        } else {
                            // A missing body still writes the file, leaving it empty.
                            byte[] data = body == null ? new byte[0] : body.bytes();
                            save(data);
                            result = pathAsResult ? savePath.getBytes() : data;
                        }
                    }
                } catch (IllegalArgumentException e) {
                    code = RequestResult.ResultCode.RESULT_PARAM_ERROR;
                    desc = e.getMessage();
                } catch (IOException e) {
                    code = HttpClient.classify(e);
                    desc = HttpClient.describe(e);
                }
                final RequestResult.ResultCode finalCode = code;
                final byte[] finalResult = result;
                final String finalDesc = desc;
                // Callbacks run on the handler's thread; clear follows either outcome, so the
                // request is released exactly once.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalCode == RequestResult.ResultCode.RESULT_SUCCESS) {
                            request.onSuccess(finalResult);
                        } else {
                            request.onFail(finalCode, finalDesc);
                        }
                        request.clear();
                    }
                });
            }
        });
    }

    private void save(byte[] data) throws IOException {
        File file = new File(savePath);
        // The absolute form gives a relative name such as "a.bin" a parent directory; without it,
        // getParentFile would return null.
        File dir = file.getAbsoluteFile().getParentFile();
        // If mkdirs fails, opening the stream throws an IOException, which start reports as a
        // failure.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }
}
