/*
 * Adds one bridge action that opens a URL taken from the request, failing with a parameter error
 * when it is empty; every other action goes to XIBEventPlugin.
 */
package cn.com.norronex.mf.v1.plugin;

import com.norronex.mf.web.plugin.XIBEventPlugin;

import app.license.StringTable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionConstants;
import unnamed.CallbackContext;
import unnamed.JsonUtils2;
import unnamed.Logger2;
import unnamed.PluginDispatcher;
import unnamed.StringUtils2;

public class XIBMFEventPlugin extends XIBEventPlugin {
    private static final String TAG = null;

    static {
        StringTable.load(XIBMFEventPlugin.class, 415);
    }

    @Override
    public boolean execute(String action, JSONObject data, CallbackContext callbackContext)
            throws JSONException {
        String msg = StringTable.get(632)
                + action + StringTable.get(633)
                + data.toString();
        Logger2.debug(StringTable.get(634), msg);
        if (StringTable.get(635).equals(action)) {
            String inputUrl = JsonUtils2.getStringSafe(data, StringTable.get(636));
            // An empty or absent URL returns a parameter error code and stops before keepAlive or
            // openUrl.
            if (StringUtils2.isEmpty(inputUrl)) {
                callbackContext.error(JsonUtils2.errorCode(PluginDispatcher.ResultCode.RESULT_PARAM_FAILD));
                return true;
            }
            callbackContext.keepAlive();
            // The third argument is optional and falls back to a table string.
            ActionConstants.openUrl(getActivity(), inputUrl,
                    JsonUtils2.optStringOr(data, StringTable.get(637), StringTable.get(638)));
            return true;
        }
        return super.execute(action, data, callbackContext);
    }
}
