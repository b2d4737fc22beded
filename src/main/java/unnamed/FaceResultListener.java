/*
 * Final step of the face-login enrolment chain: takes the face capture result, builds bind
 * parameters from it and hands them to LoginFlow.bindDevice. It reaches the activity, callback and
 * LoginFlow through owner.owner, the PermissionCheckListener that started the chain.
 */
package unnamed;

import app.license.StringTable;

import cn.com.norronex.mf.v1.helper.LoginManagerHelper;

import org.json.JSONObject;

/**
 * Binds face login after face verification succeeds
 */
public class FaceResultListener implements SuccessListener {

    public final FaceVerifyListener owner;

    public FaceResultListener(FaceVerifyListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        // A result that is not a String, including null, ends the chain with a failure and no
        // message.
        if (!(result instanceof String)) {
            this.owner.owner.callback.onFail(null);
            return;
        }

        String faceData = ((String) result).replace(StringTable.get(21850), StringTable.get(21851));

        UserInfo oldUser = HistoryManager.getCurrent();
        // Edits go to a clone, so the history entry changes only once bindDevice has the server's
        // approval.
        final UserInfo mUser = oldUser.clone();
        String newUserId = StringTable.get(21852);
        mUser.setFace(newUserId);
        mUser.setLoginType(LoginType.FACE.name());

        JSONObject jsonObject = LoginManagerHelper.buildParams(newUserId, newUserId, null, faceData);
        this.owner.owner.loginFlow.bindDevice(this.owner.owner.activity, mUser, jsonObject, this.owner.owner.callback);
    }

    @Override
    public void onFail(String errormessage) {
        this.owner.owner.callback.onFail(errormessage);
    }
}
