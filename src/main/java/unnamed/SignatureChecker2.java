package unnamed;

import java.security.PublicKey;

/**
 * Verifies a signature over content with a public key and a named algorithm.
 */
public interface SignatureChecker2 {
    /** True when sign is a valid signature of content; salt, when given, is the signer's id. */
    boolean verify(byte[] content, byte[] sign, PublicKey publicKey, String algorithm, String salt) throws CryptoException;

    void close() throws CryptoException;
}
