package unnamed;

/**
 * The secret bytes of a key.
 */
public class KeyFormat {
    public final byte[] keyBytes;

    /** Keeps a copy of the bytes. */
    public KeyFormat(byte[] keyBytes) {
        this.keyBytes = keyBytes.clone();
    }

    /** The number of key bytes. */
    public int size() {
        return keyBytes.length;
    }
}
