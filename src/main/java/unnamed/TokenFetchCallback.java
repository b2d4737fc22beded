/*
 * Handles the token request started by LoginFlow.startLogin. A nonzero status fails with the
 * server message. Status 0 reads the token from the data object, saves it through CredentialStore
 * and posts a TokenDispatch to the UI thread, which reads the token back through getToken.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import cn.com.norronex.mf.v1.R;

import app.license.StringTable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Token获取回调
 */
public class TokenFetchCallback extends JsonCallback {

    public final LoginFlow loginFlow;
    /**
     * Null until a status-0 response is parsed; TokenDispatch reads it afterwards, so the dispatch
     * is posted only after this is assigned.
     */
    public String token = null;
    public final Activity activity;
    public final boolean requestToken;
    public final boolean showProgress;
    public final SuccessListener callback;

    public TokenFetchCallback(LoginFlow loginFlow, Context context, String url, Activity activity, boolean requestToken, boolean showProgress, SuccessListener callback) {
        super(context, url);
        this.loginFlow = loginFlow;
        this.activity = activity;
        this.requestToken = requestToken;
        this.showProgress = showProgress;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The status field is read as a string and parsed. When it is absent, the default string
        // is parsed instead.
        int status = Integer.parseInt(JsonUtils2.getStringOr(response, StringTable.get(4658), StringTable.get(4659)));
        if (status != 0) {
            String message = JsonUtils2.getStringOr(response, StringTable.get(4660), StringTable.get(4661));
            callback.onFail(message);
        } else {
            try {
                JSONObject data = response.getJSONObject(StringTable.get(4662));
                this.token = JsonUtils2.getStringField(data, StringTable.get(4663));
                Logger2.logDebug(StringTable.get(4664), StringTable.get(4665) + this.token);
                CredentialStore.saveToken(this.token);
            } catch (JSONException e) {
                ErrorLogger.logError(StringTable.get(4666), e);
                LoginUtils.showServerMessage(this.activity, this.activity.getResources().getString(R.string.encodeerror));
                callback.onFail(this.activity.getResources().getString(R.string.encodeerror));
                return;
            }
            this.activity.runOnUiThread(new TokenDispatch(this));
        }
    }

    public static String getToken(TokenFetchCallback instance) {
        return instance.token;
    }
}
