/*
 * Wraps java.util.Arrays so byte arrays compare and hash by their contents.
 */
package unnamed;

import java.util.Arrays;

/**
 * Byte array comparison and hashing.
 */
public final class ByteUtils2 {
    private ByteUtils2() {
    }

    public static boolean areEqual(byte[] a, byte[] b) {
        // Two null arrays count as equal; a null and a non-null array never do.
        return Arrays.equals(a, b);
    }

    public static int hashOf(byte[] bytes) {
        // A null array hashes to 0, matching areEqual's treatment of nulls.
        return Arrays.hashCode(bytes);
    }
}
