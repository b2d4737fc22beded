/*
 * Handles two plugin actions, chosen by comparing the action with table strings. The first reads
 * an array of names from args and the second reads a single name under the same key. Both pass the
 * names to PluginDispatcher together with a task that reports plain success. Any other action goes
 * to the superclass.
 */
package cn.com.norronex.mf.v1.plugin;

import com.norronex.mf.core.cordova.CordovaPlugin;

import app.license.StringTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PluginDispatcher;
import unnamed.JsonUtils2;
import unnamed.CallbackContext;
import unnamed.BitmapTask;

public class XIBPermissionPlugin extends CordovaPlugin {
    @Override
    public boolean execute(String action, final JSONObject args, final CallbackContext callbackContext) throws JSONException {
        // One key reads args in both branches: as a JSON array in the first branch and as a single
        // string in the second.
        final String perms = StringTable.get(11975);
        if (StringTable.get(11974).equals(action)) {
            // If the key is missing or its value is not an array, getJSONArray throws a
            // JSONException out of execute.
            JSONArray permsName = args.getJSONArray(perms);
            ArrayList<String> permissionList = new ArrayList<>();
            if (permsName != null) {
                for (int i = 0; i < permsName.length(); i++) {
                    // Entries that are not strings are skipped, so ["a", 3, "b"] gives {"a", "b"},
                    // and an empty array gives an empty String[].
                    if (permsName.get(i) instanceof String) {
                        permissionList.add((String) permsName.get(i));
                    }
                }
            }

            // The result of executeArray is returned as the result of execute, and the task
            // reports success with no data.
            return PluginDispatcher.executeArray(this, callbackContext, permissionList.toArray(new String[permissionList.size()]), new BitmapTask() {
                @Override
                public boolean execute() throws Exception {
                    callbackContext.success();
                    return true;
                }
            });
        } else if (StringTable.get(11976).equals(action)) {
            return PluginDispatcher.executeSingle(this, callbackContext, JsonUtils2.getString(args, perms), new BitmapTask() {
                @Override
                public boolean execute() throws Exception {
                    callbackContext.success();
                    return true;
                }
            });
        }

        return super.execute(action, args, callbackContext);
    }
}
