/*
 * Holds a raw byte array as a primitive ASN.1 value under tag 26, the universal tag for
 * VisibleString. It reports its encoded size, writes itself to an ASN1OutputStream and shows
 * itself as hex text.
 */
package unnamed;

import java.io.IOException;

public class BytesValue extends InputSource {
    public byte[] bytes;

    public BytesValue(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public int encodedLength() {
        // Encoded size is one tag byte, plus whatever lengthSize reports for the length field,
        // plus the content bytes.
        return (VarintUtils.lengthSize(this.bytes.length) + 1) + this.bytes.length;
    }

    @Override
    public void encode(ASN1OutputStream out) throws IOException {
        out.writeEncoded(26, this.bytes);
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public String toString() {
        return bytesToString();
    }

    public String bytesToString() {
        return HexUtils.fromBytes(this.bytes);
    }

    /**
     * Only another BytesValue can match, and it is compared by content; hashCode is also derived
     * from content, so values with equal content hash alike.
     */
    @Override
    public boolean sameContent(InputSource other) {
        if (!(other instanceof BytesValue)) {
            return false;
        }
        return ByteUtils2.areEqual(this.bytes, ((BytesValue) other).bytes);
    }

    @Override
    public int hashCode() {
        return ByteUtils2.hashOf(this.bytes);
    }
}
