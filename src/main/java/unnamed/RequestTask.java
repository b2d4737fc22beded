package unnamed;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One HTTP request and the place its result goes. Method 0 is GET (parameters go into the query),
 * 1 is POST (parameters are form fields unless getData gives a body). The result arrives once,
 * through onRequestResult: on the main thread from HttpClient, on its worker thread from
 * NetworkRequester.
 */
public abstract class RequestTask implements RequestResult {

    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    private static final AtomicLong SEQUENCE = new AtomicLong();

    public final String id;
    public final String url;
    public final int method;
    public volatile boolean canceled;
    /** The scheme that picks NetworkRequester's path: plain, certificate-checked or asset. */
    public String protocol;
    /** The POST body's media subtype; the form type sends the parameters as a form. */
    public String requestType;
    /** The charset named in the POST body's media type. */
    public String charset;
    /** Whether the app's own cookies go with the request instead of the WebView's. */
    public boolean useAppCookie;
    /** The answer's headers, once NetworkRequester has them. */
    public okhttp3.Headers httpResponseHeaders;

    public RequestTask(String url, int method) {
        this.id = String.valueOf(SEQUENCE.incrementAndGet());
        this.url = url;
        this.method = method;
    }

    /** Query (GET) or form (POST) parameters; null for none. */
    public Map<String, String> getParameters() {
        return null;
    }

    /** Extra request headers; null for none. */
    public Map<String, String> getHeaders() {
        return null;
    }

    /** The raw POST body; null sends the parameters as a form instead. */
    public byte[] getData() {
        return null;
    }

    /** Media type of the body returned by getData. */
    public String getContentType() {
        return "application/octet-stream";
    }

    /** Stops the delivery of the result; a cancelled task reports RESULT_CANCELED instead. */
    public void cancel() {
        canceled = true;
    }

    /**
     * The outcome: on success the data and a null description, otherwise a failure code, null data
     * and a text saying what went wrong.
     */
    public abstract void onRequestResult(ResultCode resultCode, byte[] data, String desc);

    /** NetworkRequester's success: the answer's data. */
    public void onSuccess(byte[] data) {
        onRequestResult(ResultCode.RESULT_SUCCESS, data, null);
    }

    /** NetworkRequester's failure: the code and what went wrong. */
    public void onFail(ResultCode code, String desc) {
        onRequestResult(code, null, desc);
    }

    /** Releases what the task holds once NetworkRequester is done with it. */
    public void clear() {
    }
}
