package unnamed;

import com.norronex.mf.core.jsbridge.BridgeWebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The callback of one plugin call: every result goes through {@link #sendPluginResult(NativeCall)}
 * to {@link #onResult(NativeCall)}, which by default sends it to the page's callback in the web
 * view. Once a result that does not keep the callback has been sent, later results are dropped.
 */
public class PluginCallback {
    private static final String TAG = "PluginCallback";

    private final String callbackId;
    private final BridgeWebView webView;
    private boolean finished;

    /**
     * A callback that answers the page's callback callbackId in webView.
     */
    public PluginCallback(String callbackId, BridgeWebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public BridgeWebView getWebView() {
        return webView;
    }

    /** Whether a final result has been sent. */
    public boolean isFinished() {
        return finished;
    }

    /**
     * Sends the result unless a final one was sent before; a result without the keep-callback
     * flag is final.
     */
    public void sendPluginResult(NativeCall result) {
        synchronized (this) {
            if (finished) {
                Logger2.warn(TAG, "result after the final one dropped: " + callbackId);
                return;
            }
            finished = !result.getKeepCallback();
        }
        onResult(result);
    }

    /**
     * Sends the result with message as its message.
     */
    public void sendPluginResult(NativeCall result, String message) {
        result.setMessage(message);
        sendPluginResult(result);
    }

    /** Same as {@link #sendPluginResult(NativeCall)}. */
    public void send(NativeCall result) {
        sendPluginResult(result);
    }

    /**
     * Delivers a result: sends it to the page's callback in the web view. Subclasses that take
     * the result themselves override this.
     */
    public void onResult(NativeCall result) {
        if (webView == null) {
            Logger2.warn(TAG, "no web view for result of " + callbackId);
            return;
        }
        webView.sendNativeCall(result, callbackId);
    }

    /** Sends an OK result with no message. */
    public void success() {
        sendPluginResult(new NativeCall(NativeCall.Status.OK));
    }

    /** Sends an OK result with the object as its message. */
    public void success(JSONObject message) {
        sendPluginResult(new NativeCall(NativeCall.Status.OK, message));
    }

    /** Sends an OK result with the text as its message. */
    public void success(String message) {
        sendPluginResult(new NativeCall(NativeCall.Status.OK, message));
    }

    /**
     * Adds the RESULT_SUCCESS result code (as JsonUtils2.codeObject writes it) to the object and
     * sends it as an OK result.
     */
    public void successWithResult(JSONObject message) {
        JSONObject result = message == null ? new JSONObject() : message;
        JSONObject code = JsonUtils2.codeObject(PluginDispatcher.ResultCode.RESULT_SUCCESS.ordinal(), null);
        try {
            for (Iterator<String> keys = code.keys(); keys.hasNext();) {
                String key = keys.next();
                result.put(key, code.get(key));
            }
        } catch (JSONException e) {
            ErrorLogger.log(TAG, e);
        }
        success(result);
    }

    /** Sends an ERROR result with the object as its message. */
    public void error(JSONObject message) {
        sendPluginResult(new NativeCall(NativeCall.Status.ERROR, message));
    }

    /** Sends an ERROR result with the text as its message. */
    public void error(String message) {
        sendPluginResult(new NativeCall(NativeCall.Status.ERROR, message));
    }

    /**
     * Sends a result object that reports that the call could not be carried out (no plugin, the
     * plugin refused the action); the object holds the result code. It goes as an error.
     */
    public void sendResult(JSONObject result) {
        error(result);
    }

    /**
     * Tells the page that results will follow later: sends a NO_RESULT result that keeps the
     * callback open.
     */
    public void keepAlive() {
        NativeCall result = new NativeCall(NativeCall.Status.NO_RESULT);
        result.setKeepCallback(true);
        sendPluginResult(result);
    }
}
