package unnamed;

import com.norronex.mf.core.jsbridge.BridgeWebView;

import org.json.JSONObject;

/**
 * The callback that CordovaPlugin.execute receives: a {@link PluginCallback} that answers the
 * page's callback with the given id in the given web view.
 */
public class CallbackContext extends PluginCallback {

    public CallbackContext(String callbackId, BridgeWebView webView) {
        super(callbackId, webView);
    }

    /**
     * A CallbackContext for any PluginCallback: the callback itself when it is one, otherwise one
     * that hands every call on to it.
     */
    public static CallbackContext of(PluginCallback callback) {
        if (callback == null || callback instanceof CallbackContext) {
            return (CallbackContext) callback;
        }
        return new Forwarding(callback);
    }

    /**
     * Hands every call on to the wrapped callback, so that its own overrides take effect.
     */
    private static final class Forwarding extends CallbackContext {
        private final PluginCallback target;

        Forwarding(PluginCallback target) {
            super(target.getCallbackId(), target.getWebView());
            this.target = target;
        }

        @Override
        public boolean isFinished() {
            return target.isFinished();
        }

        @Override
        public void sendPluginResult(NativeCall result) {
            target.sendPluginResult(result);
        }

        @Override
        public void sendPluginResult(NativeCall result, String message) {
            target.sendPluginResult(result, message);
        }

        @Override
        public void send(NativeCall result) {
            target.send(result);
        }

        @Override
        public void onResult(NativeCall result) {
            target.onResult(result);
        }

        @Override
        public void success() {
            target.success();
        }

        @Override
        public void success(JSONObject message) {
            target.success(message);
        }

        @Override
        public void success(String message) {
            target.success(message);
        }

        @Override
        public void successWithResult(JSONObject message) {
            target.successWithResult(message);
        }

        @Override
        public void error(JSONObject message) {
            target.error(message);
        }

        @Override
        public void error(String message) {
            target.error(message);
        }

        @Override
        public void sendResult(JSONObject result) {
            target.sendResult(result);
        }

        @Override
        public void keepAlive() {
            target.keepAlive();
        }
    }
}
