package unnamed;

/**
 * The elements that {@link Asn1StreamReader} read, in order.
 */
public class Asn1ElementList extends ElementVector {
}
