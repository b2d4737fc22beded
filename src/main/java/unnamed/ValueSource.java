/*
 * Supplies an AbstractAsn1Value through its single getter.
 */
package unnamed;

public interface ValueSource {
    AbstractAsn1Value getValue();
}
