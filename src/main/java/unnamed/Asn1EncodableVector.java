package unnamed;

/**
 * The elements of an ASN.1 SEQUENCE being built, in the order added.
 */
public class Asn1EncodableVector extends EncodableList {
}
