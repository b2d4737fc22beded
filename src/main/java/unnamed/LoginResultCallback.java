/*
 * Interprets the response to LoginFlow.login by its numeric status. Status 0 hands the data to
 * PostLoginTask on the UI thread, and 4013 fails with a retry message. 4211, 4210, 4212 and 4015
 * revoke the quick-login flag for this login type, reset the user to normal login and fail with an
 * invalidated message. Any other status fails with the raw response.
 */
package unnamed;

import android.content.Context;
import android.app.Activity;

import cn.com.norronex.mf.v1.R;

import app.license.StringTable;

import org.json.JSONObject;

/**
 * Callback for login result
 */
public class LoginResultCallback extends JsonCallback {

    public final LoginFlow loginFlow;
    public final Activity activity;
    public final SuccessListener callback;
    public final LoginType loginType;

    public LoginResultCallback(LoginFlow loginFlow, Context context, String url,
            boolean showProgress, Activity activity, SuccessListener callback, LoginType loginType) {
        super(context, url, showProgress);
        this.loginFlow = loginFlow;
        this.activity = activity;
        this.callback = callback;
        this.loginType = loginType;
    }

    @Override
    public void onResponse(JSONObject response) {
        int status = Integer.parseInt(JsonUtils2.getStringOr(response, StringTable.get(4784), StringTable.get(4785)));
        // Progress is dismissed here only for errors, because on success PostLoginTask dismisses
        // it on the UI thread.
        if (status != 0) {
            HttpClient.dismissProgress(this.activity);
        }
        switch (status) {
            case 0:
                try {
                    JSONObject data = response.getJSONObject(StringTable.get(4787));
                    // The return value is unused. An exception from this lookup or from
                    // getJSONObject is reported by the catch as an encode error.
                    JsonUtils2.getStringField(data, StringTable.get(4788));
                    activity.runOnUiThread(new PostLoginTask(this, data, response));
                    return;
                } catch (Exception e) {
                    ErrorLogger.logError(StringTable.get(4789), e);
                    HttpClient.notifyFailure(this.activity, callback, activity.getResources().getString(R.string.encodeerror));
                    return;
                }

            case 4013:
                String msg = this.activity.getApplication().getResources().getString(R.string.templet_login_error_try);
                msg = String.format(msg, LoginUtils.getLoginTypeName(this.activity.getApplication().getResources(), this.loginType));
                this.callback.onFail(msg);
                return;

            case 4211:
                // Only 4211 also clears all three flags and deletes the signing key from the store
                // chosen by isRsaMode. It then runs on into the shared case.
                UserInfo user = HistoryManager.getCurrent();
                user.setFingerprint(StringTable.get(4786));
                user.setFace(StringTable.get(4786));
                user.setGesture(StringTable.get(4786));
                SessionStore store = this.loginFlow.isRsaMode() ? new ConfigStore(this.activity) : new SessionStore(this.activity);
                store.deleteKey(user.getUserId());
                // continues with the invalidation below

            case 4210:
            case 4212:
            case 4015:
                // The current user is read again. A blank user id skips the history update but
                // still fails with the invalidated message.
                user = HistoryManager.getCurrent();
                if (!StringUtils2.isBlank(user.getUserId())) {
                    String newUserId = StringTable.get(4786);
                    // Only the flag for this login's type is cleared; for example, a GESTURE login
                    // clears the gesture flag. Other types change only the login type.
                    switch (this.loginType) {
                        case FINGER:
                            user.setFingerprint(newUserId);
                            break;
                        case FACE:
                            user.setFace(newUserId);
                            break;
                        case GESTURE:
                            user.setGesture(newUserId);
                            break;
                        default:
                            break;
                    }
                    user.setLoginType(LoginType.NORMAL.name());
                    boolean found = HistoryManager.add(user);
                    // If the history store rejects the user, the caller gets the sync-failure text
                    // instead of the invalidated message.
                    if (!found) {
                        this.callback.onFail(this.activity.getString(R.string.sync_user_failed));
                        return;
                    }
                }
                msg = this.activity.getApplication().getResources().getString(R.string.templet_login_invalided);
                msg = String.format(msg, LoginUtils.getLoginTypeName(this.activity.getApplication().getResources(), this.loginType));
                this.callback.onFail(msg);
                return;

            default:
                this.callback.onFail(response.toString());
        }
    }
}
