package unnamed;

/**
 * A batch of events to send together, with extra bytes of the batch ({@link EventBatchImpl}
 * holds one).
 */
public abstract class EventBatch {

    /** Returns the events. */
    public abstract Iterable<Event> getEvents();

    /** Returns the extra bytes, or null. */
    public abstract byte[] getExtras();

    /** Builds an {@link EventBatch}. */
    public abstract static class Builder {

        /** Sets the events. */
        public abstract Builder setEvents(Iterable<Event> events);

        /** Sets the extra bytes. */
        public abstract Builder setExtras(byte[] extras);

        /** Returns the batch; fails when the events are missing. */
        public abstract EventBatch build();
    }
}
