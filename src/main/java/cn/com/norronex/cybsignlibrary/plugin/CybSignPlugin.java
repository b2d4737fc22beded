/*
 * Exposes a signing action to plugin callers. execute routes one action name to onSign, which
 * resets stored values and starts SignActivity with request code 4200. When that activity returns
 * RESULT_OK, onActivityResult reads the signature text and image from the application value store
 * and reports them, or an error, through the callback saved by execute. postResult hands every
 * outcome to the UI thread, choosing success for code 0 and error otherwise.
 */
package cn.com.norronex.cybsignlibrary.plugin;

import android.app.Activity;
import android.content.Intent;

import cn.com.norronex.cybsignlibrary.base.SignActivity;

import com.norronex.mf.app.XibApplication;
import com.norronex.mf.core.cordova.BasePlugin;

import app.license.H;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils2;
import unnamed.PluginCallback;
import unnamed.PluginDispatcher;
import unnamed.StringUtils2;

/**
 * The type Cyb sign plugin.
 *
 */
public class CybSignPlugin extends BasePlugin {
    private static final String TAG = null;

    private static final int     SUCCESS         = 0;
    private static final int     FAIL            = 0;

    /**
     * Holds the callback of the latest execute call. A second call before the result arrives
     * replaces it, so only the newer caller is answered.
     */
    protected PluginCallback callbackContext;

    private static final String BUNDLE_KEY_SIGN = null;
    private static final String BUNDLE_KEY_IMAGE = null;

    private static final int SIGN_REQUEST = 0;

    static {
        H.a(CybSignPlugin.class, 344);
    }

    @Override
    public boolean execute(String action, JSONObject args, PluginCallback callbackContext) throws JSONException {
        this.callbackContext = callbackContext;

        // 拼接日志内容（未输出）
        new StringBuilder().append(H.a(8825)).append(action).append(H.a(8826)).append(args);

        // Only this action name is handled here; every other action, and its return value, comes
        // from the base plugin.
        if (H.a(8827).equals(action)) { // 签名api
            return onSign(args, callbackContext);
        } else {
            return super.execute(action, args, callbackContext);
        }
    }

    private boolean onSign(JSONObject json, final PluginCallback cb) {
        XibApplication j = XibApplication.getInstance();
        String key = H.a(8821);
        String none = H.a(8822);
        // Two application values are reset to the default string each time signing starts, before
        // the activity is launched.
        j.putValue(key, none);
        XibApplication.getInstance().putValue(H.a(8823), none);

        String typeKey = H.a(8824);
        // The type falls back to the same default string when absent and is forwarded as an intent
        // extra named after its JSON key.
        String type = JsonUtils2.optString(json, typeKey, none);

        Intent intent = new Intent(getActivity(), SignActivity.class);
        intent.putExtra(typeKey, type);
        // Request code 4200 must match the check in onActivityResult. Returning true reports the
        // action as accepted, with the outcome delivered later through the callback.
        PluginDispatcher.startActivityForResultSafe(this, getActivity(), intent, 4200);

        return true;
    }

    /**
     * Post result.
     *
     * @param callbackContext the callback context
     * @param code            the code
     * @param data            the data
     */
    private void postResult(final PluginCallback callbackContext, final int code,
                            final Object data) {
        // Without a callback there is no one to answer, so the result is dropped.
        if (callbackContext == null) {
            return;
        }

        Activity activity = getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Builds an object holding the code and the data under two fields. Code 0 goes to
                // success and anything else, here always -1, goes to error.
                JSONObject json = JsonUtils2.create(H.a(11823), code);
                JsonUtils2.put(json, H.a(11824), data);

                if (code == 0) {
                    callbackContext.success(json);
                } else {
                    callbackContext.error(json);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Any other request code, and a cancelled signing with 4200, go to the base class, so a
        // cancel produces no callback from this plugin.
        if (requestCode == 4200 && resultCode == Activity.RESULT_OK) {
            // A null callback also lands here, but postResult then returns at once.
            if (intent == null || callbackContext == null) {
                postResult(callbackContext, -1, H.a(8835));
                return;
            }

            XibApplication mk = XibApplication.getInstance();
            String key = H.a(8828);
            String keyNone = H.a(8829);
            String sign = mk.getValue(key, keyNone);
            String image = XibApplication.getInstance().getValue(H.a(8830), keyNone);

            // Signature text is checked before the image, so when both are empty only the
            // signature error is reported.
            if (StringUtils2.isEmpty(sign)) {
                postResult(callbackContext, -1, H.a(8831));
                return;
            }
            if (StringUtils2.isEmpty(image)) {
                postResult(callbackContext, -1, H.a(8832));
                return;
            }

            // The image string seeds the JSON object under one field, and the signature text is
            // added under another.
            JSONObject json = JsonUtils2.createFromString(H.a(8833), image);
            JsonUtils2.put(json, H.a(8834), sign);

            postResult(callbackContext, 0, json);
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
