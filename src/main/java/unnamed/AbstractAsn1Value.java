/*
 * Abstract base for encoded values. Subclasses supply the encoded length, the serialisation to an
 * AsnOutputStream and a value comparison. Equality is decided by value through any ValueSource,
 * not only by identity.
 */
package unnamed;

import java.io.IOException;

public abstract class AbstractAsn1Value extends AsnObject {
    public abstract int encodedLength() throws IOException;

    public abstract void writeTo(AsnOutputStream out) throws IOException;

    public abstract boolean isValueEqual(AbstractAsn1Value asn1Value);

    @Override
    public AbstractAsn1Value self() {
        return this;
    }

    public AbstractAsn1Value toCanonical() {
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any ValueSource qualifies, not just another AbstractAsn1Value, so isValueEqual receives
        // whatever getValue() returns. Everything else, null included, is unequal.
        if ((o instanceof ValueSource) && isValueEqual(((ValueSource) o).getValue())) {
            return true;
        }
        return false;
    }
}
