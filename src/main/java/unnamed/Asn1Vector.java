package unnamed;

/**
 * The {@link ElementVector} under the name that the tagged bytes use.
 */
public class Asn1Vector extends ElementVector {
}
