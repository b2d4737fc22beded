package unnamed;

/**
 * The payload of a {@link TransportRequest}: the Play services data-transport event.
 *
 * @param <T> type of the payload
 */
public abstract class Payload<T> extends com.google.android.datatransport.Event<T> {
}
