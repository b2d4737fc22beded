package com.norronex.mf.core.cordova;

import org.json.JSONObject;

import unnamed.CallbackContext;
import unnamed.PluginCallback;

/**
 * The base of the app's own bridge plugins (login mode, face, OCR, signature, callback plugins):
 * a {@link CordovaPlugin} whose actions they extend, taking the callback in its
 * {@link PluginCallback} form; an action a subclass does not know goes on to CordovaPlugin, which
 * declines it.
 */
public class BasePlugin extends CordovaPlugin {

    /**
     * Posts the result to the callback on the activity's handler, as
     * {@link CordovaPlugin#postSuccessResult(CallbackContext, JSONObject)} does.
     */
    public void postSuccessResult(PluginCallback callback, JSONObject result) {
        postSuccessResult(CallbackContext.of(callback), result);
    }
}
