package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A platform digest under its own class, for the OTP code that names its digests by class.
 */
public class PlatformDigest extends MessageDigest {

    /** The platform digest doing the work. */
    private final MessageDigest delegate;

    /**
     * Creates the digest of the named algorithm.
     *
     * @throws IllegalStateException if the platform has no such digest
     */
    public PlatformDigest(String algorithm) {
        super(algorithm);
        try {
            delegate = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds one byte.
     */
    @Override
    protected void engineUpdate(byte input) {
        delegate.update(input);
    }

    /**
     * Adds len bytes of input from offset.
     */
    @Override
    protected void engineUpdate(byte[] input, int offset, int len) {
        delegate.update(input, offset, len);
    }

    /**
     * Returns the hash of the message and resets.
     */
    @Override
    protected byte[] engineDigest() {
        return delegate.digest();
    }

    /**
     * Drops any message.
     */
    @Override
    protected void engineReset() {
        delegate.reset();
    }

    /**
     * Returns the digest length in bytes.
     */
    @Override
    protected int engineGetDigestLength() {
        return delegate.getDigestLength();
    }
}
