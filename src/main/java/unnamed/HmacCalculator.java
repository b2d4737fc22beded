package unnamed;

import com.galtenex.vccard.algorithm.BufferedCipher;
import com.galtenex.vccard.algorithm.DataLengthException;

import java.security.MessageDigest;
import java.util.Arrays;

/**
 * HMAC (RFC 2104) over any digest with a 64-byte block, such as SM3 ({@link PrimaryDigest}),
 * SHA-1 ({@link SecondaryDigest}) or SHA-256 ({@link TertiaryDigest}). After doFinal the
 * calculator is ready for a new message under the same key.
 */
public class HmacCalculator implements BufferedCipher {

    /** Block length of the digests used here, in bytes. */
    private static final int BLOCK_LENGTH = 64;
    /** Inner pad byte of RFC 2104. */
    private static final byte IPAD = (byte) 0x36;
    /** Outer pad byte of RFC 2104. */
    private static final byte OPAD = (byte) 0x5c;

    /** The underlying digest. */
    private final MessageDigest digest;
    /** Key XOR ipad, set by init. */
    private byte[] innerPad;
    /** Key XOR opad, set by init. */
    private byte[] outerPad;

    /**
     * Creates a calculator over the given digest; init must follow.
     */
    public HmacCalculator(MessageDigest digest) {
        this.digest = digest;
    }

    /**
     * Sets the key. A key longer than the block is hashed first; a shorter one is padded with
     * zeros.
     *
     * @throws IllegalArgumentException if params is not a {@link KeyParams}
     */
    @Override
    public void init(CipherParams params) throws IllegalArgumentException {
        if (!(params instanceof KeyParams)) {
            throw new IllegalArgumentException("HMAC needs KeyParams");
        }
        byte[] key = ((KeyParams) params).getKey();
        digest.reset();
        if (key.length > BLOCK_LENGTH) {
            key = digest.digest(key);
        }
        innerPad = new byte[BLOCK_LENGTH];
        outerPad = new byte[BLOCK_LENGTH];
        for (int i = 0; i < BLOCK_LENGTH; i++) {
            byte k = i < key.length ? key[i] : 0;
            innerPad[i] = (byte) (k ^ IPAD);
            outerPad[i] = (byte) (k ^ OPAD);
        }
        Arrays.fill(key, (byte) 0);
        digest.update(innerPad);
    }

    /**
     * Adds message bytes.
     *
     * @throws IllegalStateException if init has not run
     */
    @Override
    public void processBytes(byte[] in, int inOff, int len) throws DataLengthException, IllegalStateException {
        checkInit();
        digest.update(in, inOff, len);
    }

    /**
     * Writes the MAC of the message into out at outOff and returns its length, then restarts for
     * a new message.
     *
     * @throws DataLengthException if out has too little room
     * @throws IllegalStateException if init has not run
     */
    @Override
    public int doFinal(byte[] out, int outOff) throws DataLengthException, IllegalStateException {
        checkInit();
        int size = getOutputSize();
        if (out.length - outOff < size) {
            throw new DataLengthException("output buffer too short");
        }
        byte[] inner = digest.digest();
        digest.update(outerPad);
        digest.update(inner);
        byte[] mac = digest.digest();
        System.arraycopy(mac, 0, out, outOff, size);
        digest.update(innerPad);
        return size;
    }

    /**
     * Returns the MAC length, the digest length.
     */
    @Override
    public int getOutputSize() {
        return digest.getDigestLength();
    }

    /** Throws IllegalStateException when init has not run. */
    private void checkInit() {
        if (innerPad == null) {
            throw new IllegalStateException("HMAC not initialised");
        }
    }
}
