package unnamed;

/**
 * Holds {@link AppContextHolder}'s tertiary value.
 */
public final class TertiaryValueHolder extends ValueHolder {
    public TertiaryValueHolder(EncodedValue value) {
        super(value);
    }
}
