/*
 * Finishes a successful login on the UI thread: it dismisses progress, may adjust the login data,
 * triggers a sync and submits the data to the action center. The caller's success callback runs
 * only if that submission returns true. Any exception becomes an encode-error failure.
 */
package unnamed;

import android.app.Activity;

import cn.com.norronex.mf.v1.R;

import app.license.StringTable;

import org.json.JSONObject;

/**
 * Posts login success actions to UI thread
 */
public class PostLoginTask implements Runnable {

    public final LoginResultCallback owner;
    public final JSONObject data;
    public final JSONObject response;

    public PostLoginTask(LoginResultCallback owner, JSONObject data, JSONObject response) {
        this.owner = owner;
        this.data = data;
        this.response = response;
    }

    @Override
    public void run() {
        String installKey = StringTable.get(7208);
        String installDefault = StringTable.get(7209);
        try {
            HttpClient.dismissProgress(this.owner.activity);
            String auth = PreferenceStore.getInstance().getString(StringTable.get(7210), installDefault);
            // When the stored preference still equals its default, the data gets an extra field,
            // and its integer under installKey is raised by one, for example 3 becomes 4. A
            // missing or non-integer value makes getInt throw into the catch.
            if (installDefault.equals(auth)) {
                JsonUtils2.putValue(data, StringTable.get(7211), StringTable.get(7212));
                JsonUtils2.putValue(data, installKey, data.getInt(installKey) + 1);
            }
            SyncManager.syncNow();
            if (!ActionManager.getActionCenter().submitToServer(this.owner.activity, data, true)) {
                return;
            }
            this.owner.callback.onSuccess(response);
        } catch (Exception e) {
            ErrorLogger.logError(StringTable.get(7213), e);
            Activity act = owner.activity;
            HttpClient.notifyFailure(act, owner.callback, act.getResources().getString(R.string.encodeerror));
            return;
        }
    }
}
