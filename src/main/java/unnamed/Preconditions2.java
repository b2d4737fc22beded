package unnamed;

/**
 * Argument checks of the Play services code.
 */
public final class Preconditions2 {

    private Preconditions2() {
    }

    /** Returns {@code reference}; throws NullPointerException when it is null. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
