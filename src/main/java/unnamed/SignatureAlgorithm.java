package unnamed;

/**
 * Signature algorithms that a caller may name by their enum alias.
 */
public enum SignatureAlgorithm {
    ALGORITHM_D, ALGORITHM_E, ALGORITHM_K;

    public String getName() {
        return name();
    }
}
