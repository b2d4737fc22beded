/*
 * Handles one bridge action by reading a mode string from the arguments and saving it in
 * application-wide storage through XibApplication; every other action goes to BasePlugin.
 */
package cn.com.norronex.cybpb.plugin;

import com.norronex.mf.app.XibApplication;
import com.norronex.mf.core.cordova.BasePlugin;

import app.license.H;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils2;
import unnamed.PluginCallback;

public class BioLoginPlugin extends BasePlugin {
    private static final String TAG = null;

    static {
        H.a(BioLoginPlugin.class, 588);
    }

    /**
     * The callback is never answered here; returning true only tells the bridge that the action
     * was handled.
     */
    private boolean onSetLogin(JSONObject param, PluginCallback context) {
        String mode = JsonUtils2.getString(param, H.a(4395), H.a(4396));
        XibApplication.getInstance().putString(H.a(4397), mode);
        return true;
    }

    @Override
    public boolean execute(String action, JSONObject args, final PluginCallback context) throws JSONException {
        // The action name comes from an H.a lookup; a name that does not match falls through to
        // the parent's execute unchanged.
        if (H.a(4398).equals(action)) {
            return this.onSetLogin(args, context);
        }

        return super.execute(action, args, context);
    }
}
