/*
 * Handles the response to LoginFlow.requestPhoneCode. On status 0 it reads a code from the data
 * object, stores it with CredentialStore.saveCode and posts a PhoneCodeDispatch to the UI thread.
 * Any failure goes to the callback with either the server message or an encode-error text. The
 * callback may be null, in which case the code is still saved but no one is told.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.com.norronex.mf.v1.R;

import app.license.StringTable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for phone code
 */
public class PhoneCodeCallback extends JsonCallback {

    public final LoginFlow loginFlow;
    public String code = null;
    public final Activity activity;
    public final SuccessListener callback;
    /**
     * Holds the token argument that requestPhoneCode passes in. PhoneCodeDispatch hands this
     * value, not the code, to the callback.
     */
    public final String phone;

    public PhoneCodeCallback(LoginFlow loginFlow, Context context, String url, Activity activity, SuccessListener callback, String phone) {
        super(context, url);
        this.loginFlow = loginFlow;
        this.activity = activity;
        this.callback = callback;
        this.phone = phone;
    }

    @Override
    public void onResponse(JSONObject response) {
        int status = Integer.parseInt(JsonUtils2.getStringOr(response, StringTable.get(4641), StringTable.get(4642)));
        String emptyValue = StringTable.get(4643);
        if (status != 0) {
            String message = JsonUtils2.getStringOr(response, StringTable.get(4644), emptyValue);
            if (this.callback != null) {
                this.callback.onFail(message);
            }
        } else {
            try {
                JSONObject data = response.getJSONObject(StringTable.get(4645));
                this.code = JsonUtils2.getStringOr(data, StringTable.get(4646), emptyValue);
                // The code is taken from the first key and, if that yields an empty string, from a
                // second key.
                if (TextUtils.isEmpty(this.code)) {
                    this.code = JsonUtils2.getStringOr(data, StringTable.get(4647), emptyValue);
                }
                CredentialStore.saveCode(this.code);
            } catch (JSONException e) {
                ErrorLogger.logError(StringTable.get(4648), e);
                LoginUtils.showServerMessage(this.activity, this.activity.getResources().getString(R.string.encodeerror));
                if (this.callback != null) {
                    this.callback.onFail(this.activity.getResources().getString(R.string.encodeerror));
                }
                return;
            }
            if (this.callback != null) {
                this.activity.runOnUiThread(new PhoneCodeDispatch(this));
            }
        }
    }
}
