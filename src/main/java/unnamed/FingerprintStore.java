package unnamed;

import android.content.Context;

/**
 * What the device keeps for a user's fingerprint login: the signing key pair made when the login
 * was bound (SessionStore, or ConfigStore when the server wants RSA signatures).
 */
public class FingerprintStore {

    public final Context context;

    public FingerprintStore(Context context) {
        this.context = context;
    }

    /**
     * Removes the user's quick-login key pairs of both kinds, so the login can no longer sign
     * for that user until it is bound again. A null user id changes nothing.
     */
    public void clear(String userId) {
        if (userId == null || context == null) {
            return;
        }
        new SessionStore(context).clear(userId);
        new ConfigStore(context).clear(userId);
    }
}
