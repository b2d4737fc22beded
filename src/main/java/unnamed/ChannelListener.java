/*
 * Lets callers reset a listener, read its Session and dispatch events.
 */
package unnamed;

public interface ChannelListener {

    public void reset();

    public Session getSession();

    public void dispatch(long millis, ChannelEvents.EventKind event, String password);
}
