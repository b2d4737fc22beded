/*
 * Reads every phone row from the device contacts provider and returns names and numbers to the web
 * caller as a JSON array. execute wraps onExecute in a BitmapTask and hands it, with a key, to
 * PluginDispatcher.executeSingle. onExecute handles the contacts action and passes any other
 * action to the parent. The result is code 0 with the array when rows exist, or code -1 sent
 * through error when the provider returns none.
 */
package cn.com.norronex.cybpb.plugin;

import android.database.Cursor;
import android.provider.ContactsContract;

import com.norronex.mf.web.plugin.XIBContactPlugin;

import app.license.H;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PluginDispatcher;
import unnamed.JsonUtils2;
import unnamed.CallbackContext;
import unnamed.BitmapTask;

/**
 * 通讯录
 */
public class MyXIBContactPlugin extends XIBContactPlugin {
    private static final String TAG = null;

    /**
     * Holds the callback of the most recent contacts request; each call overwrites it.
     */
    private CallbackContext callbackContext;

    static {
        H.a(MyXIBContactPlugin.class, 572);
    }

    @Override
    public boolean execute(final String action, final JSONObject args, final CallbackContext callbackContext) throws JSONException {
        BitmapTask task = new BitmapTask() {
            @Override
            public boolean execute() throws Exception {
                // The task only defers to onExecute, so changes to onExecute affect every request
                // routed through the dispatcher.
                return MyXIBContactPlugin.this.onExecute(action, args, callbackContext);
            }
        };
        return PluginDispatcher.executeSingle(this, callbackContext, H.a(21711), task);
    }

    @Override
    public boolean onExecute(String action, JSONObject args, CallbackContext callbackContext2) throws JSONException {
        if (H.a(21712).equals(action)) {
            this.callbackContext = callbackContext2;
            // 获取联系人数据
            Cursor cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);

            JSONArray jsonArray = new JSONArray();
            // 取出通讯录里面的名字和电话号码
            if (cursor.moveToFirst()) {
                do {
                    // Columns are resolved by name on each row; the output has one object per
                    // phone row, so a contact with two numbers yields two entries with the same
                    // name.
                    String name = cursor.getString(cursor.getColumnIndexOrThrow(H.a(21713)));
                    String phone = cursor.getString(cursor.getColumnIndexOrThrow(H.a(21714)));

                    JSONObject jsonObject = JsonUtils2.create(H.a(21715), name);
                    JsonUtils2.put(jsonObject, H.a(21716), phone);
                    jsonArray.put(jsonObject);
                } while (cursor.moveToNext());

                // The result is built after the loop ends, so the callback fires once with the
                // complete array.
                JSONObject jsonObject = JsonUtils2.createResult(0);
                JsonUtils2.put(jsonObject, H.a(21717), jsonArray);

                callbackContext.success(jsonObject);
            } else {
                // An empty provider is reported as an error with code -1, not as a success with an
                // empty list.
                JSONObject jsonObject = JsonUtils2.createResult(-1);
                callbackContext.error(jsonObject);//通讯录获取数据失败
            }
            // The cursor is closed after either callback has been sent.
            cursor.close();
            return true;
        }
        return super.onExecute(action, args, callbackContext2);
    }
}
