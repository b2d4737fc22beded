package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * An AjaxRequest whose outcome arrives in one place, onRequestResult: RESULT_SUCCESS with the
 * body, or the failure code with its description. It has no headers and no body text, and its
 * parameters start as an empty map that subclasses add their fields to.
 */
public abstract class HttpRequest extends AjaxRequest {

    public HttpRequest(String url, int method) {
        super(url, method);
    }

    @Override
    public void clear() {
    }

    @Override
    public String getData() {
        return null;
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    /** A new, empty map on each call. */
    @Override
    public Map<String, String> getParameters() {
        return new HashMap<String, String>();
    }

    @Override
    public void onFail(RequestResult.ResultCode errType, String error) {
        onRequestResult(errType, null, error);
    }

    @Override
    public void onSuccess(byte[] data) {
        onRequestResult(RequestResult.ResultCode.RESULT_SUCCESS, data, null);
    }

    /** The outcome: on success the body and a null message, otherwise null and the message. */
    public abstract void onRequestResult(RequestResult.ResultCode result, byte[] response, String errMsg);
}
