package unnamed;

/**
 * The plain {@link Asn1EncodableVector}.
 */
public class DefaultAsn1EncodableVector extends Asn1EncodableVector {
}
