package unnamed;

/**
 * Array copies.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** A copy of the array; null stays null. */
    public static byte[] clone(byte[] data) {
        return data == null ? null : data.clone();
    }
}
