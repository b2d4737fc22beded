package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes ASN.1 values: a tag byte, the DER length, then the content.
 */
public class ASN1OutputStream {
    public OutputStream out;

    public ASN1OutputStream(OutputStream out) {
        this.out = out;
    }

    /** Writes a definite length: one byte below 128, else 0x80 plus the count of length bytes. */
    public void writeLength(int length) throws IOException {
        if (length < 128) {
            out.write(length);
            return;
        }
        int size = VarintUtils.lengthSize(length) - 1;
        out.write(0x80 | size);
        for (int shift = (size - 1) * 8; shift >= 0; shift -= 8) {
            out.write(length >>> shift);
        }
    }

    public void writeEncoded(int tag, byte[] bytes) throws IOException {
        out.write(tag);
        writeLength(bytes.length);
        out.write(bytes);
    }
}
