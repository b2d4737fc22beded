package unnamed;

/**
 * Hex encoding of bytes and a check for unusable byte results.
 */
public final class HexEncoder2 {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexEncoder2() {
    }

    /**
     * Returns two lowercase hex digits per byte, high nibble first ({@code -1} gives "ff"). Null
     * gives null, an empty array "".
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            int v = data[i] & 0xFF;
            out[i * 2] = DIGITS[v >>> 4];
            out[i * 2 + 1] = DIGITS[v & 0x0F];
        }
        return new String(out);
    }

    /**
     * Tells whether a byte result is unusable: null or empty.
     */
    public static boolean isInvalid(byte[] data) {
        return data == null || data.length == 0;
    }
}
