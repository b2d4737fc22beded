/*
 * Stand-in for the app's Tink SecretKeyAccess under its renamed name: the token that a caller
 * holds to read secret key bytes; handed on to Tink's SecretBytes.
 */
package unnamed;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.SecretKeyAccess;

import java.security.GeneralSecurityException;

import javax.annotation.Nullable;

public final class SecretAccess {
    /** Tink's access for a caller that holds the token; no token throws. */
    public static SecretKeyAccess requireAccess(@Nullable SecretAccess access) throws GeneralSecurityException {
        if (access == null) {
            throw new GeneralSecurityException("SecretKeyAccess is required");
        }
        return InsecureSecretKeyAccess.get();
    }
}
