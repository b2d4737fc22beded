/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): the SM2 public key as the point
 * 04 || X || Y.
 */
package unnamed;

import java.security.PublicKey;

public final class PublicKeyUtil {
    private PublicKeyUtil() {
    }

    public static byte[] encode(PublicKey publicKey) {
        return KeyMaterial.fromPublicKey(publicKey);
    }
}
