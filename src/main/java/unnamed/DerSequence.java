package unnamed;

/**
 * A SEQUENCE built from a vector, written in DER by getEncoded.
 */
public class DerSequence extends Asn1Sequence {
    public DerSequence(Asn1EncodableVector vector) {
        super(vector.elements);
    }
}
