package com.norronex.mf.core.cordova;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallbackContext;
import unnamed.PluginCallback;

/**
 * What the plugin managers call on a plugin: execute with a {@link PluginCallback}. By default
 * that runs {@link #execute(String, JSONObject, CallbackContext)}, the method plugins implement;
 * plugins that take the PluginCallback form override it instead.
 */
public abstract class BridgePlugin {

    /**
     * Runs the action; returns false when the plugin does not know it.
     */
    public abstract boolean execute(String action, JSONObject args, CallbackContext callbackContext) throws JSONException;

    /**
     * Runs the action with the callback as a CallbackContext (the callback itself, or one that
     * hands every result on to it).
     */
    public boolean execute(String action, JSONObject args, PluginCallback callback) throws JSONException {
        return execute(action, args, CallbackContext.of(callback));
    }
}
