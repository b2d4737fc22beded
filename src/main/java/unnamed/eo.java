package unnamed;

import java.io.IOException;

/**
 * A DER OCTET STRING: tag 4, the definite length, then the content.
 */
public class eo extends l0 {
    public eo(byte[] a) {
        super(a);
    }

    @Override
    public void g(q0 out) throws IOException {
        out.writeEncoded(4, a);
    }

    @Override
    public int h() {
        return 1 + VarintUtils.lengthSize(a.length) + a.length;
    }

    @Override
    public boolean j() {
        return false;
    }
}
