/*
 * Base class for bridge plugins: initialize binds a plugin to a host and a web view, and each
 * lifecycle and action hook does nothing, returning false or null, until a subclass overrides it.
 * The helpers send JSON results to a callback context. sendStatusResult chooses success or error
 * from a status field, and the post methods queue the callback on the host activity's handler,
 * skipping it once that activity is destroyed.
 */
package com.norronex.mf.core.cordova;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.norronex.mf.app.activity.BaseWebViewActivity;
import com.norronex.mf.core.jsbridge.BridgeWebView;

import app.license.StringTable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger2;
import unnamed.BridgeHost;
import unnamed.ErrorLogger;
import unnamed.CallbackContext;
import unnamed.AppUtils;

public class CordovaPlugin extends BridgePlugin {
    protected static final String KEY_STATUS = null;
    
    private BridgeHost cordova;
    private BridgeWebView webView;

    /**
     * The cast holds because initialize accepts only hosts whose activity is a
     * BaseWebViewActivity; before initialize, cordova is null.
     */
    public BaseWebViewActivity getActivity() {
        return (BaseWebViewActivity)cordova.getActivity();
    }

    public Activity getOriginActivity() {
        return cordova.getActivity();
    }

    public BridgeWebView getWebview() {
        return webView;
    }

    /**
     * Throws IllegalArgumentException and leaves both fields unset when the host's activity is not
     * a BaseWebViewActivity.
     */
    public void initialize(BridgeHost cordova2, BridgeWebView webView2) {
        if (cordova2.getActivity() instanceof BaseWebViewActivity) {
            this.cordova = cordova2;
            this.webView = webView2;
            return;
        }
        throw new IllegalArgumentException(StringTable.get(12043));
    }

    public boolean execute(String action, JSONObject obj, CallbackContext callbackId) throws JSONException {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onPause(boolean multitasking) {
    }

    public void onResume(boolean multitasking) {
    }

    public void onDestroy() {
    }

    public void onReset() {
    }

    public void onRestart() {
    }

    public Object onMessage(String id, Object data) {
        return null;
    }

    public Uri remapUri(Uri uri) {
        return null;
    }

    /**
     * A null message is replaced by JSON parsed from a string-table entry, and if that parse fails
     * the error callback gets an empty object. A status of 0 or above goes to success and a status
     * below 0 goes to error, so 3 succeeds and -2 fails.
     */
    public void sendStatusResult(CallbackContext callbackContext, JSONObject message) {
        boolean isSuccess;
        String KEY_STATUS2 = StringTable.get(12048);
        if (message == null) {
            try {
                message = new JSONObject(StringTable.get(12049));
            } catch (JSONException e) {
                callbackContext.error(new JSONObject());
                return;
            }
        }
        try {
            int statusCode;
            // A missing status is recorded as a failure
            if (message.has(KEY_STATUS2)) {
                statusCode = message.getInt(KEY_STATUS2);
            } else {
                message.put(KEY_STATUS2, -1);
                statusCode = -1;
            }
            if (statusCode >= 0) {
                isSuccess = true;
            } else {
                isSuccess = false;
            }
            if (isSuccess) {
                callbackContext.success(message);
            } else {
                callbackContext.error(message);
            }
        } catch (JSONException e) {
            ErrorLogger.report(StringTable.get(12050), e);
            callbackContext.error(message);
        }
    }

    /**
     * Runs the callback later on the activity's handler instead of the calling thread; a null
     * result sends success with no payload.
     */
    public void postSuccessResult(final CallbackContext callbackContext, final JSONObject result) {
        if (AppUtils.isActivityDestroyed(getActivity())) {
            Logger2.log(StringTable.get(12046), StringTable.get(12047));
            return;
        }
        Runnable doResult = new Runnable() {

            @Override
            public void run() {
                if (result == null) {
                    callbackContext.success();
                } else {
                    callbackContext.success(result);
                }
            }
        };
        getActivity().getHandler().post(doResult);
    }

    /**
     * Works like postSuccessResult, but the error object is passed through even when it is null.
     */
    public void postErrorResult(final CallbackContext callbackContext, final JSONObject error) {
        if (AppUtils.isActivityDestroyed(getActivity())) {
            Logger2.log(StringTable.get(12044), StringTable.get(12045));
            return;
        }
        Runnable doResult = new Runnable() {

            @Override
            public void run() {
                callbackContext.error(error);
            }
        };
        getActivity().getHandler().post(doResult);
    }

    public boolean onOverrideUrlLoading(String url) {
        return false;
    }

    static {
        StringTable.initClass(CordovaPlugin.class, 448);
    }
}
