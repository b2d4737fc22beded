package unnamed;

/**
 * A key and its value ({@link KeyValue} holds one).
 */
public abstract class PairInfo {

    /** Returns the key. */
    public abstract Key getKey();

    /** Returns the value. */
    public abstract Value getValue();

    /** Builds a {@link PairInfo}. */
    public abstract static class Builder {

        /** Sets the key. */
        public abstract Builder setKey(Key key);

        /** Sets the value. */
        public abstract Builder setValue(Value value);

        /** Returns the pair. */
        public abstract PairInfo build();
    }
}
