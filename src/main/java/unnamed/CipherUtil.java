package unnamed;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * RSA public keys and signatures of the ID-card SDK's licence.
 */
public final class CipherUtil {

    /** The RSA public key of the X.509 encoding. */
    public static PublicKey loadPublicKey(byte[] encoded) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    /** Whether signature (Base64) is a SHA256withRSA signature of data under the Base64 key. */
    public static boolean verify(byte[] data, String base64Key, String signature) throws Exception {
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(loadPublicKey(Base64Util2.decode(base64Key)));
        verifier.update(data);
        return verifier.verify(Base64Util2.decode(signature));
    }
}
