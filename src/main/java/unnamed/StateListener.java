package unnamed;

/**
 * Waits for an installation entry to reach a wanted state. Each method returns true when the
 * listener is done and may be removed.
 */
public interface StateListener {

    /** Called with each new state of the entry; returns true once the listener has its answer. */
    boolean onStateReached(InstallationEntry entry);

    /** Called when getting the entry failed; returns true once the listener has its answer. */
    boolean onException(Exception e);
}
