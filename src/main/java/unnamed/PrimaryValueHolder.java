package unnamed;

/**
 * Holds {@link AppContextHolder}'s primary value.
 */
public final class PrimaryValueHolder extends ValueHolder {
    public PrimaryValueHolder(EncodedValue value) {
        super(value);
    }
}
