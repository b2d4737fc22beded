package unnamed;

import java.io.IOException;

/**
 * An ASN.1 value that writes itself to an {@link ASN1OutputStream}; two values are equal when
 * sameContent says so.
 */
public abstract class InputSource {
    public abstract int encodedLength() throws IOException;

    public abstract void encode(ASN1OutputStream out) throws IOException;

    public abstract boolean isConstructed();

    public abstract boolean sameContent(InputSource other);

    @Override
    public abstract int hashCode();

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof InputSource && sameContent((InputSource) o));
    }
}
