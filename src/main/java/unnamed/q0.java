package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The ASN.1 writer in the short names that the octet-string classes use.
 */
public class q0 extends ASN1OutputStream {
    public q0(OutputStream out) {
        super(out);
    }

    /** Writes one byte. */
    public void c(int b) throws IOException {
        out.write(b);
    }

    /** Writes the encoding of obj. */
    public void j(t obj) throws IOException {
        obj.b().g(this);
    }
}
