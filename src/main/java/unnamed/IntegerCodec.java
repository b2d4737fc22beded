package unnamed;

import java.math.BigInteger;

/**
 * Integer to byte conversions.
 */
public final class IntegerCodec {
    private IntegerCodec() {
    }

    /** The big-endian magnitude of a non-negative value, without a sign byte. */
    public static byte[] toUnsignedBytes(BigInteger value) {
        byte[] bytes = value.toByteArray();
        if (bytes[0] == 0 && bytes.length > 1) {
            byte[] trimmed = new byte[bytes.length - 1];
            System.arraycopy(bytes, 1, trimmed, 0, trimmed.length);
            return trimmed;
        }
        return bytes;
    }
}
