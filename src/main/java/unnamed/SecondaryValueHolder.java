package unnamed;

/**
 * Holds {@link AppContextHolder}'s secondary value.
 */
public final class SecondaryValueHolder extends ValueHolder {
    public SecondaryValueHolder(EncodedValue value) {
        super(value);
    }
}
