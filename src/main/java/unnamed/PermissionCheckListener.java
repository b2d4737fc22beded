/*
 * Receives the server response from LoginFlow.enableFaceLogin and decides how face login is bound.
 * One status value binds the device at once with no face data. Any other response, including null,
 * requests permissions and continues through FaceVerifyListener and FaceResultListener, which read
 * this object's fields.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import cn.com.norronex.mf.v1.helper.LoginManagerHelper;
import cn.com.norronex.mf.v1.utils.PermissionHelper;

import app.license.StringTable;

import org.json.JSONObject;

/**
 * Handles permission check result and initiates face verification
 */
public class PermissionCheckListener implements SuccessListener {

    public final LoginFlow loginFlow;
    public final Activity activity;
    public final SuccessListener callback;
    public final JSONObject params;

    public PermissionCheckListener(LoginFlow loginFlow, Activity activity, SuccessListener callback, JSONObject params) {
        this.loginFlow = loginFlow;
        this.activity = activity;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            String status = JsonUtils2.getStringOr((JSONObject) result, StringTable.get(4421), StringTable.get(4422));
            // A matching status skips face capture. A clone of the current user is marked for face
            // login and sent to bindDevice, whose result reaches callback.
            if (StringTable.get(4423).equals(status)) {
                UserInfo oldUser = HistoryManager.getCurrent();
                final UserInfo mUser = oldUser.clone();
                String newUserId = StringTable.get(4424);
                mUser.setFace(newUserId);
                mUser.setLoginType(LoginType.FACE.name());
                JSONObject jsonObject = LoginManagerHelper.buildParams(newUserId, newUserId, null, null);
                this.loginFlow.bindDevice(this.activity, mUser, jsonObject, this.callback);
                return;
            }
        }

        String permission = StringTable.get(4425);
        boolean needRationale = true;
        // From Android 11 (API R) one permission is requested; older versions request a second one
        // as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String[] permissions = {permission};
            PermissionHelper.requestPermissionsFromStart(this.activity, permissions, needRationale, new FaceVerifyListener(this));
        } else {
            String[] permissions = {permission, StringTable.get(4426)};
            PermissionHelper.requestPermissionsFromStart(this.activity, permissions, needRationale, new FaceVerifyListener(this));
        }
    }

    @Override
    public void onFail(String errormessage) {
        // A failure of the FACE_URL request is forwarded unchanged.
        this.callback.onFail(errormessage);
    }
}
