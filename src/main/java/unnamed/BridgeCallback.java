package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.norronex.mf.app.activity.BaseWebViewActivity;
import com.norronex.mf.core.jsbridge.BridgeWebView;

import org.json.JSONObject;

/**
 * Answers a page's callback, by id, in the bridge web view of an activity: the web page
 * activity's own view, or else the first BridgeWebView on the activity's screen.
 */
public class BridgeCallback {
    private static final String TAG = "BridgeCallback";

    /** Sends json to the callback as an OK result. */
    public static void sendSuccess(Activity activity, String callbackId, JSONObject json) {
        send(activity, callbackId, new NativeCall(NativeCall.Status.OK, json));
    }

    /** Sends json to the callback as an ERROR result. */
    public static void sendFailure(Activity activity, String callbackId, JSONObject json) {
        send(activity, callbackId, new NativeCall(NativeCall.Status.ERROR, json));
    }

    /**
     * Sends the result on the main thread; logs and drops it when the activity shows no bridge
     * web view.
     */
    private static void send(Activity activity, final String callbackId, final NativeCall result) {
        if (activity == null) {
            return;
        }
        final BridgeWebView webView = findWebView(activity);
        if (webView == null) {
            Logger2.warn(TAG, "no bridge web view for callback " + callbackId);
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.sendNativeCall(result, callbackId);
            }
        });
    }

    private static BridgeWebView findWebView(Activity activity) {
        if (activity instanceof BaseWebViewActivity) {
            BridgeWebView view = BaseWebViewActivity.getBridgeWebView((BaseWebViewActivity) activity);
            if (view != null) {
                return view;
            }
        }
        if (activity.getWindow() == null) {
            return null;
        }
        return findIn(activity.getWindow().getDecorView());
    }

    private static BridgeWebView findIn(View view) {
        if (view instanceof BridgeWebView) {
            return (BridgeWebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                BridgeWebView found = findIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
