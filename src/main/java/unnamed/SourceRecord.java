package unnamed;

/**
 * A record that {@link EncoderRegistrar.SourceEncoder} writes under tag 1: one value.
 */
public abstract class SourceRecord {

    /** Returns the value. */
    public abstract Object getValue();
}
