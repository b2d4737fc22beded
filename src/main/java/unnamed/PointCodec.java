package unnamed;

/**
 * Reads an SM2 curve point: 0x04 || X || Y, or X || Y alone (64 bytes).
 */
public final class PointCodec {
    private PointCodec() {
    }

    /** Decodes the point; bytes that are not a point of the curve throw IllegalArgumentException. */
    public static EcPoint decode(byte[] encoded) {
        if (encoded.length == 64) {
            byte[] full = new byte[65];
            full[0] = 0x04;
            System.arraycopy(encoded, 0, full, 1, 64);
            encoded = full;
        }
        return new EcPoint(CurveConstants.SM2.getCurve().decodePoint(encoded));
    }
}
