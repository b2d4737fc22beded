package unnamed;

/**
 * The elements of a DER SEQUENCE being built.
 */
public class DerVector extends Asn1EncodableVector {
}
