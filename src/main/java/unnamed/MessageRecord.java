package unnamed;

/**
 * A record that {@link EncoderRegistrar.MessageEncoder} writes: one value.
 */
public abstract class MessageRecord {

    /** Returns the value. */
    public abstract Object getValue();
}
