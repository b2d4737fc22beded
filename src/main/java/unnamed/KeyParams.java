package unnamed;

/**
 * A secret key given to a {@link com.galtenex.vccard.algorithm.BufferedCipher} at init. The bytes
 * are copied, so later changes to the caller's array do not reach the key.
 */
public class KeyParams implements CipherParams {

    /** How a key's output prefix is made: with a TINK prefix, a LEGACY prefix, or RAW, none. */
    public enum Variant {
        TINK,
        LEGACY,
        RAW
    }

    /** Key bytes. */
    private final byte[] key;

    /**
     * Wraps a copy of the key bytes.
     */
    public KeyParams(byte[] key) {
        this.key = key.clone();
    }

    /**
     * Returns a copy of the key bytes.
     */
    public byte[] getKey() {
        return key.clone();
    }
}
