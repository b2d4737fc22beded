package unnamed;

import org.bouncycastle.util.encoders.Hex;

/**
 * Bytes of hex text.
 */
public final class HexCodec {
    private HexCodec() {
    }

    /** Two hex digits per byte; text that is not hex throws a DecoderException. */
    public static byte[] decode(String hex) {
        return Hex.decode(hex);
    }
}
