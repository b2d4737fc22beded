/*
 * Stand-in for the app's Tink FIPS helper (the served jar names it TinkFipsUtil): how a key type
 * stands towards FIPS.
 */
package unnamed;

public final class FipsUtil {
    private FipsUtil() {
    }

    public enum AlgorithmFipsCompatibility {
        ALGORITHM_REQUIRES_BORINGCRYPTO
    }
}
