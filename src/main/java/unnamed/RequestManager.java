package unnamed;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * Runs ApiRequests with the default timeouts. RequestManager.ResultCode is RequestResult.ResultCode.
 */
public class RequestManager implements RequestResult {

    private static RequestManager instance;

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * Starts the request; its result arrives on the main thread in onRequestResult.
     */
    public void add(ApiRequest request) {
        HttpClient.getInstance().execute(request, NetworkConfig.getDefault());
    }

    /** Same as add. */
    public void enqueue(ApiRequest request) {
        add(request);
    }

    /**
     * Sends a page's request, with its timeout when it sets one; the answer reaches onSuccess or
     * onFail on the main thread, then clear runs.
     */
    public void send(AjaxRequest request) {
        int t = request.msTimeout;
        HttpClient.getInstance().execute(taskOf(request), t > 0 ? new NetworkConfig(t, t, t) : NetworkConfig.getDefault());
    }

    /** Stops the delivery of the request's answer; onFail then gets RESULT_CANCELED. */
    public void cancel(AjaxRequest request) {
        if (request.task != null) {
            request.task.cancel();
        }
    }

    /** The task that carries the request: its address, method, parameters, headers and body. */
    public RequestTask taskOf(final AjaxRequest request) {
        request.task = new ApiRequest(request.url, request.method) {
            @Override
            public Map<String, String> getParameters() {
                return request.getParameters();
            }

            @Override
            public Map<String, String> getHeaders() {
                return request.getHeaders();
            }

            @Override
            public byte[] getData() {
                String text = request.getData();
                return text == null ? null : text.getBytes(Charset.forName(request.charset));
            }

            @Override
            public String getContentType() {
                return "application/json; charset=" + request.charset;
            }

            @Override
            public void onRequestResult(ResultCode resultCode, byte[] data, String desc) {
                if (resultCode == ResultCode.RESULT_SUCCESS) {
                    request.onSuccess(data);
                } else {
                    request.onFail(resultCode, desc);
                }
                request.clear();
            }
        };
        return request.task;
    }
}
