package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A JSON request and its answer. The parameters (setParams) are POSTed as a JSON body, or the
 * address is fetched with GET when there are none. Send it with RequestDispatcher.enqueue or the
 * HttpClient helpers; the answer arrives on the main thread in onResponse.
 * <p>
 * A failed request (invalid address, network error, error status, answer that is not JSON) goes
 * to onError. Unless a subclass overrides it, onError hands onResponse the app's result object for
 * the failure code (JsonUtils2.resultCodeWithValue), so the success fields are missing and
 * onResponse takes its own failure branch.
 */
public abstract class JsonCallback {

    public static final String TAG = "JsonCallback";
    /** Header that carries the client's custom id on logins that need it. */
    public static final String HEADER_KEY = "X-Custom-Id";

    public final Context context;
    public final String url;
    public final boolean showProgress;
    public JSONObject params;
    public final Map<String, String> headers = new LinkedHashMap<>();
    /** The activity whose progress dialog shows for this request; null when none does. */
    public Activity progressOwner;

    public JsonCallback(Context context, String url) {
        this(context, url, false);
    }

    /**
     * @param showProgress whether RequestDispatcher shows a progress dialog while the request runs
     *                     (only when the context is an Activity)
     */
    public JsonCallback(Context context, String url, boolean showProgress) {
        this.context = context;
        this.url = url;
        this.showProgress = showProgress;
    }

    /** The answer of the server, or the failure object built by onError. */
    public abstract void onResponse(JSONObject response);

    /**
     * The request failed before a JSON answer arrived. Logs the failure and passes the result
     * object for the code, carrying the message, to onResponse.
     */
    public void onError(RequestResult.ResultCode code, String message) {
        Logger2.warn(TAG, url + " failed: " + code + " " + message);
        onResponse(JsonUtils2.resultCodeWithValue(code, message));
    }

    /** The address the request goes to. */
    public String getUrl() {
        return url;
    }

    public Context getContext() {
        return context;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    /** Sets the JSON body; null makes the request a GET. */
    public void setParams(JSONObject params) {
        this.params = params;
    }

    public JSONObject getParams() {
        return params;
    }

    /** Adds a request header. */
    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    /** The name of the custom id header (HEADER_KEY). */
    public String getHeaderKey() {
        return HEADER_KEY;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
