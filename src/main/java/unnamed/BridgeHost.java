package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norronex.mf.core.cordova.CordovaPlugin;

/**
 * The activity that hosts a BridgeWebView and its plugins.
 */
public interface BridgeHost {
    /** The hosting activity. */
    Activity getActivity();

    /** Receives a message sent to the plugins; returns an answer or null. */
    Object onMessage(String id, Object data);

    /**
     * Starts an activity for a result that is delivered to plugin's onActivityResult.
     */
    void startActivityForResult(CordovaPlugin plugin, Intent intent, int requestCode);

    /** The context the web view works in: by default the hosting activity. */
    default Context getHostContext() {
        return getActivity();
    }
}
