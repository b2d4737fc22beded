package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 (the platform's), the digest of the SHA-256 HMAC time tokens.
 */
public class TertiaryDigest extends MessageDigest {

    /** The platform digest doing the work. */
    private final MessageDigest sha256;

    /**
     * Creates the digest.
     *
     * @throws IllegalStateException if the platform has no SHA-256
     */
    public TertiaryDigest() {
        super("SHA-256");
        try {
            sha256 = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds one byte.
     */
    @Override
    protected void engineUpdate(byte input) {
        sha256.update(input);
    }

    /**
     * Adds len bytes of input from offset.
     */
    @Override
    protected void engineUpdate(byte[] input, int offset, int len) {
        sha256.update(input, offset, len);
    }

    /**
     * Returns the hash of the message and resets.
     */
    @Override
    protected byte[] engineDigest() {
        return sha256.digest();
    }

    /**
     * Drops any message.
     */
    @Override
    protected void engineReset() {
        sha256.reset();
    }

    /**
     * Returns the digest length in bytes.
     */
    @Override
    protected int engineGetDigestLength() {
        return 32;
    }
}
