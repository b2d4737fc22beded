package unnamed;

import android.content.Context;

/**
 * What the device keeps for a user's face login: the same per-user signing key pairs as the
 * fingerprint login (see FingerprintStore).
 */
public class FaceStore extends FingerprintStore {

    public FaceStore(Context context) {
        super(context);
    }
}
