package unnamed;

import java.util.Map;

/**
 * A request that a page makes through the bridge: GET (method 0) or POST (1) to the address, with
 * the parameters, headers and body text that the subclass gives. RequestManager sends it; the
 * answer comes once, on the main thread, to onSuccess with the body or to onFail with the
 * failure, and clear runs after either.
 */
public abstract class AjaxRequest {

    public final String url;
    public final int method;
    /** Timeout in milliseconds for connecting, reading and writing; 0 or less keeps the defaults. */
    public int msTimeout;
    /** Whether the app's own cookies go with the request. */
    public boolean useAppCookie = true;
    /** The charset of the body text and of the answer. */
    public String charset = "UTF-8";
    /** The task that carries the request while it is under way. */
    RequestTask task;

    public AjaxRequest(String url, int method) {
        this.url = url;
        this.method = method;
    }

    /** Releases what the request holds, once its answer has been handed over. */
    public abstract void clear();

    /** The POST body as text (sent in charset); null sends the parameters as a form. */
    public abstract String getData();

    /** Extra request headers; null for none. */
    public abstract Map<String, String> getHeaders();

    /** Query (GET) or form (POST) parameters; null for none. */
    public abstract Map<String, String> getParameters();

    /** The request failed, was cancelled or could not be formed. */
    public abstract void onFail(RequestResult.ResultCode errType, String error);

    /** The server's answer body. */
    public abstract void onSuccess(byte[] data);
}
