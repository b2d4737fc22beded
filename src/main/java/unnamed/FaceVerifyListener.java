/*
 * Runs once the permission request succeeds. It starts face capture through FaceVerifier with the
 * activity and parameters held by the owning PermissionCheckListener, and passes the capture
 * result to a FaceResultListener. A denied request goes straight to the owner's callback.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * Initiates face verification after permission granted
 */
public class FaceVerifyListener implements SuccessListener {

    public final PermissionCheckListener owner;

    public FaceVerifyListener(PermissionCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        SuccessListener verifyListener = new FaceResultListener(this);
        FaceVerifier.verify((FragmentActivity) owner.activity, verifyListener, owner.params);
    }

    @Override
    public void onFail(String errormessage) {
        owner.callback.onFail(errormessage);
    }
}
