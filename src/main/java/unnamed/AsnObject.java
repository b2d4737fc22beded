package unnamed;

/**
 * Base of the ASN.1 values that hand themselves out as their own value.
 */
public abstract class AsnObject implements ValueSource {
    public abstract AbstractAsn1Value self();

    @Override
    public AbstractAsn1Value getValue() {
        return self();
    }
}
