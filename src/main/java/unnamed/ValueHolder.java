package unnamed;

/**
 * Holds one of {@link AppContextHolder}'s values.
 */
public abstract class ValueHolder {
    public final EncodedValue value;

    public ValueHolder(EncodedValue value) {
        this.value = value;
    }
}
