package unnamed;

/**
 * Hex text of bytes.
 */
public final class HexUtils {
    private HexUtils() {
    }

    /** Lower-case hex, two digits per byte. */
    public static String fromBytes(byte[] bytes) {
        return org.bouncycastle.util.encoders.Hex.toHexString(bytes);
    }
}
