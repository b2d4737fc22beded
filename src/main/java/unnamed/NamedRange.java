package unnamed;

/**
 * A named span from a start to an end value (a value type; {@link ChannelKey} holds one).
 */
public abstract class NamedRange {

    /** Returns the name. */
    public abstract String getName();

    /** Returns the start of the span. */
    public abstract long getStart();

    /** Returns the end of the span. */
    public abstract long getEnd();

    /** Builds a {@link NamedRange} from its three values. */
    public abstract static class Builder {

        /** Sets the name. */
        public abstract Builder setName(String name);

        /** Sets the start. */
        public abstract Builder setStart(long start);

        /** Sets the end. */
        public abstract Builder setEnd(long end);

        /** Returns the range; fails when a value is missing. */
        public abstract NamedRange build();
    }
}
