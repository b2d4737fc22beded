package unnamed;

/**
 * The events that a {@link ChannelListener} is handed.
 */
public final class ChannelEvents {

    /** The kind of an event. */
    public enum EventKind {
    }
}
