package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 (the platform's), the digest of the plain HMAC time tokens.
 */
public class SecondaryDigest extends MessageDigest {

    /** The platform digest doing the work. */
    private final MessageDigest sha1;

    /**
     * Creates the digest.
     *
     * @throws IllegalStateException if the platform has no SHA-1
     */
    public SecondaryDigest() {
        super("SHA-1");
        try {
            sha1 = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds one byte.
     */
    @Override
    protected void engineUpdate(byte input) {
        sha1.update(input);
    }

    /**
     * Adds len bytes of input from offset.
     */
    @Override
    protected void engineUpdate(byte[] input, int offset, int len) {
        sha1.update(input, offset, len);
    }

    /**
     * Returns the hash of the message and resets.
     */
    @Override
    protected byte[] engineDigest() {
        return sha1.digest();
    }

    /**
     * Drops any message.
     */
    @Override
    protected void engineReset() {
        sha1.reset();
    }

    /**
     * Returns the digest length in bytes.
     */
    @Override
    protected int engineGetDigestLength() {
        return 20;
    }
}
