package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Hex {@link StreamWriter}: each byte becomes two lowercase hex digits, high nibble first.
 */
public class DefaultStreamWriter implements StreamWriter {
    private static final byte[] DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /** Writes two hex digits per input byte and returns the number of digits written. */
    @Override
    public int write(byte[] data, int offset, int length, OutputStream out) throws IOException {
        byte[] digits = new byte[length * 2];
        for (int i = 0; i < length; i++) {
            int v = data[offset + i] & 0xFF;
            digits[i * 2] = DIGITS[v >>> 4];
            digits[i * 2 + 1] = DIGITS[v & 0x0F];
        }
        out.write(digits);
        return digits.length;
    }
}
