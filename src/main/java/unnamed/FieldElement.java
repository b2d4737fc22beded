package unnamed;

import org.bouncycastle.math.ec.ECFieldElement;

/**
 * An element of a curve's field; the arithmetic is bcprov's.
 */
public class FieldElement {
    public final ECFieldElement element;

    public FieldElement(ECFieldElement element) {
        this.element = element;
    }

    /** Elements are held reduced, so the canonical form is the element itself. */
    public FieldElement canonical() {
        return this;
    }

    /** Big-endian bytes, as many as the field size takes. */
    public byte[] getEncoded() {
        return element.getEncoded();
    }
}
