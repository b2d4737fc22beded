package unnamed;

/**
 * Hex text of bytes.
 */
public final class HexEncoder {
    private HexEncoder() {
    }

    /** Lower-case hex, two digits per byte. */
    public static String encodeHex(byte[] bytes) {
        return HexUtils.fromBytes(bytes);
    }

    /** Lower-case hex, two digits per byte. */
    public static String encodeHexBytes(byte[] bytes) {
        return encodeHex(bytes);
    }
}
