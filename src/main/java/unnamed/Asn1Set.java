package unnamed;

/**
 * An ASN.1 SET: a collection of elements.
 */
public abstract class Asn1Set extends ASN1Collection {
}
