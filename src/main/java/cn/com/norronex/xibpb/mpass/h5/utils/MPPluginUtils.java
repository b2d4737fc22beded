package cn.com.norronex.xibpb.mpass.h5.utils;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.norronex.mf.app.activity.BaseWebViewActivity;

import org.json.JSONObject;

import unnamed.PluginDispatcher;

/**
 * Runs the numbered native actions of PluginDispatcher for the mPaaS container's plugins, on the
 * activity of the calling page.
 */
public class MPPluginUtils {

    /**
     * Runs the action on the UI thread with the listener and the arguments; an action that fails
     * tells the listener as PluginDispatcher.invokeOnUi does.
     */
    public static void asyncExecute(H5Event event, H5BridgeContext context, int actionId, Object listener, JSONObject args) {
        PluginDispatcher.invokeOnUi(null, actionId, (BaseWebViewActivity) event.getActivity(), listener, args);
    }

    /** Starts the action's activity for a result under the request code, with the parameters. */
    public static void startActivityForResult(H5Event event, H5BridgeContext context, int actionId, int requestCode, JSONObject params) {
        final BaseWebViewActivity activity = (BaseWebViewActivity) event.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PluginDispatcher.getDispatcher().performIndexed(actionId, activity, requestCode, params);
            }
        });
    }
}
