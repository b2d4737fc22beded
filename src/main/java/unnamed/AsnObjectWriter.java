package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the DER encoding of ASN.1 values to a stream.
 */
public class AsnObjectWriter {
    public OutputStream out;

    public AsnObjectWriter(OutputStream out) {
        this.out = out;
    }

    public void writeObject(BodyProvider value) throws IOException {
        out.write(value.getBody().getContent());
    }
}
