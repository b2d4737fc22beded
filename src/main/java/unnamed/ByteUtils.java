/*
 * Static helpers that write ints and longs into a caller-supplied byte array at a given offset, in
 * big- or little-endian order, and read big-endian ints back out. The caller must size the buffer;
 * only Java's own array bounds checks apply.
 */
package unnamed;

/**
 * Utility class for converting between primitives and byte arrays.
 */
public abstract class ByteUtils {

    public static void writeLongBigEndian(long value, byte[] buf, int offset) {
        // The high 32 bits are written first, so the long fills offset..offset+7 with its most
        // significant byte at offset.
        writeIntBigEndian((int) (value >>> 32), buf, offset);
        writeIntBigEndian((int) value, buf, offset + 4);
    }

    public static void writeIntBigEndian(int value, byte[] buf, int offset) {
        buf[offset++] = (byte) (value >>> 24);
        buf[offset++] = (byte) (value >>> 16);
        buf[offset++] = (byte) (value >>> 8);
        buf[offset++] = (byte) value;
    }

    public static void writeIntLittleEndian(int value, byte[] buf, int offset) {
        buf[offset++] = (byte) value;
        buf[offset++] = (byte) (value >>> 8);
        buf[offset++] = (byte) (value >>> 16);
        buf[offset] = (byte) (value >>> 24);
    }

    public static void readIntsBigEndian(final byte[] src, int offset, final int[] dst) {
        for (int i = 0; i < dst.length; i++) {
            // Each int consumes 4 bytes, so 4*dst.length bytes are read from offset. Only the
            // first byte is left unmasked, because the shift by 24 pushes its sign-extended bits
            // out. The other three are masked with 0xff so their sign bits do not smear into the
            // result.
            dst[i] = (src[offset++] << 24) | ((src[offset++] & 0xff) << 16)
                    | ((src[offset++] & 0xff) << 8) | (src[offset++] & 0xff);
        }
    }
}
