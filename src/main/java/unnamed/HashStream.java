package unnamed;

/**
 * The SM3 hash of {@link HashDigest}, fed in ranges.
 */
public class HashStream extends HashDigest {
    public void update(byte[] data, int off, int len) {
        digest.update(data, off, len);
    }

    /** Writes the 32-byte hash at off and resets. */
    public int digest(byte[] out, int off) {
        return doFinal(out, off);
    }
}
