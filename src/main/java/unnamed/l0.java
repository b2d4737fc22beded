package unnamed;

import java.io.IOException;

/**
 * An ASN.1 OCTET STRING; {@link #a} holds its content. g writes the encoding and h gives its
 * length.
 */
public abstract class l0 implements t {
    public byte[] a;

    public l0(byte[] a) {
        if (a == null) {
            throw new NullPointerException("octets");
        }
        this.a = a;
    }

    @Override
    public l0 b() {
        return this;
    }

    /** The content octets. */
    public byte[] m() {
        return a;
    }

    /** Writes the encoding of this value. */
    public abstract void g(q0 out) throws IOException;

    /** The number of bytes g writes. */
    public abstract int h() throws IOException;

    /** True for the constructed (segmented) form. */
    public abstract boolean j();
}
