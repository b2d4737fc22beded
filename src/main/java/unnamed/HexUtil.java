package unnamed;

import app.license.StringTable;

public final class HexUtil
{
     /**
     * Converts a Hex String to a primitive byte[]
     * @param hexString the hex String to convert
     * @return primitive byte[]
     */
    public static byte[] hexToBytes(String hexString) {
        // Check if the hex string length is odd
        if (hexString.length() % 2 != 0) {
            // Rejected before allocating, because each byte needs two digits.
            throw new IllegalArgumentException(StringTable.get(14014));
        }

        // Create a byte array of half the length of the hex string
        byte[] bytes = new byte[hexString.length() / 2];

        // Convert each two characters in the hex string to a byte
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hexString.charAt(i * 2), 16);
            int low = Character.digit(hexString.charAt(i * 2 + 1), 16);

            // Check if either character is not a valid hex digit
            if (high == -1 || low == -1) {
                throw new IllegalArgumentException(StringTable.get(14013));
            }

            // Combine the high and low values into the byte
            bytes[i] = (byte) ((high << 4) + low);
        }

        return bytes;
    }

    /**
     * Converts a primitive byte[] to a Hex String
     * @param data primitive byte[]
     * @return hex String
     */
    public static String bytesToHex(final byte[] data) {
        final StringBuilder stringBuilder = new StringBuilder(data.length * 2);

        for (final byte datum : data) {
            // The mask maps negative bytes to 0-255. For example, -1 becomes 255, giving table
            // indexes 15 and 15.
            final int value = datum & 0xFF;
            // The table must hold at least 16 characters.
            final String digits = StringTable.get(14015);
            stringBuilder.append(digits.charAt(value / 16));
            stringBuilder.append(digits.charAt(value % 16));
        }

        return stringBuilder.toString();
    }
}
