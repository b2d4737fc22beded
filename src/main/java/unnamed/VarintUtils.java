package unnamed;

/**
 * Sizes of ASN.1 length fields.
 */
public final class VarintUtils {
    private VarintUtils() {
    }

    /** The bytes a definite length takes: 1 below 128, else 1 plus the bytes of the length. */
    public static int lengthSize(int length) {
        int size = 1;
        if (length > 127) {
            for (int v = length; v != 0; v >>>= 8) {
                size++;
            }
        }
        return size;
    }
}
