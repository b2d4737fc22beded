package unnamed;

/**
 * Holds {@link AppContextHolder}'s fallback value.
 */
public final class FallbackValueHolder extends ValueHolder {
    public FallbackValueHolder(EncodedValue value) {
        super(value);
    }
}
