package unnamed;

/**
 * Marks an ASN.1 CHOICE, which is always tagged explicitly.
 */
public interface Asn1Choice {
}
