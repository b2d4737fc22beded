package unnamed;

import java.io.OutputStream;

/**
 * The {@link ASN1OutputStream} that {@link AbstractAsn1Value} writes to.
 */
public class AsnOutputStream extends ASN1OutputStream {
    public AsnOutputStream(OutputStream out) {
        super(out);
    }
}
