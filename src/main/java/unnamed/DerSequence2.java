package unnamed;

/**
 * A SEQUENCE of the listed elements, written in DER.
 */
public class DerSequence2 extends Asn1Sequence implements DataSource {
    public DerSequence2(EncodableList list) {
        super(list.elements);
    }
}
