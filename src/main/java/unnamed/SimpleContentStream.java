package unnamed;

import java.io.IOException;
import java.util.Arrays;

/**
 * A value held in its encoding (tag, length, content), which it writes as it is.
 */
public class SimpleContentStream extends ContentStream {
    public byte[] encoded;

    public SimpleContentStream(byte[] encoded) {
        this.encoded = encoded;
    }

    @Override
    public int encodedLength() {
        return encoded.length;
    }

    @Override
    public void encode(ASN1OutputStream out) throws IOException {
        out.out.write(encoded);
    }

    /** Bit 0x20 of the tag octet. */
    @Override
    public boolean isConstructed() {
        return (encoded[0] & 0x20) != 0;
    }

    @Override
    public boolean sameContent(InputSource other) {
        return other instanceof SimpleContentStream && Arrays.equals(encoded, ((SimpleContentStream) other).encoded);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(encoded);
    }
}
