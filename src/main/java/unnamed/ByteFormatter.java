package unnamed;

/**
 * Turns bytes into text for logs and descriptions.
 */
public final class ByteFormatter {

    private ByteFormatter() {
    }

    /** The bytes as lower-case hex digits, two a byte; "null" for a null array. */
    public static String toHex(byte[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16));
            sb.append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
