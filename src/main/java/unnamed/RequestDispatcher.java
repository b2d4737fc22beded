package unnamed;

import android.app.Activity;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Queue of JSON requests. Each request runs in the background on HttpClient's threads and its
 * answer comes back on the main thread.
 */
public class RequestDispatcher {

    private static RequestDispatcher instance;

    public static synchronized RequestDispatcher getInstance() {
        if (instance == null) {
            instance = new RequestDispatcher();
        }
        return instance;
    }

    /**
     * Sends the request. When it asks for progress and its context is an activity, a progress
     * dialog shows until the answer or failure has been handled.
     */
    public void enqueue(JsonCallback request) {
        if (request.isShowProgress() && request.getContext() instanceof Activity) {
            HttpClient.showProgress((Activity) request.getContext());
            request.progressOwner = (Activity) request.getContext();
        }
        HttpClient.getInstance().send(request);
    }

    /**
     * Runs a request a link asks for: the data goes as a JSON POST to the main server address, and
     * the answer's text (the address to open) comes to onSuccess on the main thread, a failure's
     * description to onFail.
     */
    public static void dispatch(Activity activity, JSONObject data, SuccessListener listener) {
        post(ActionManager.getConfig().getBaseUrl(), data, listener);
    }

    /** Posts the data as JSON to the address; the answer's text goes to onSuccess, a failure to onFail. */
    public static void post(String url, JSONObject data, final SuccessListener listener) {
        final byte[] body = data.toString().getBytes(StandardCharsets.UTF_8);
        HttpClient.getInstance().execute(new RequestTask(url, RequestTask.METHOD_POST) {
            @Override
            public byte[] getData() {
                return body;
            }

            @Override
            public String getContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public void onRequestResult(ResultCode resultCode, byte[] result, String desc) {
                if (resultCode == ResultCode.RESULT_SUCCESS) {
                    listener.onSuccess(HttpClient.text(result));
                } else {
                    listener.onFail(desc);
                }
            }
        }, null);
    }
}
