package unnamed;

/**
 * Tells the app that a resource it waits for has arrived (for example a downloaded resource
 * package in a given version). One listener is registered at a time.
 */
public class ResourceNotifier {

    /** Receives resource notices. It may be called on any thread. */
    public interface Listener {
        /** The resource arrived in the version. */
        void onNotify(String resource, String version);
    }

    private static volatile Listener listener;

    /** Registers the listener, replacing an earlier one; null removes it. */
    public static void setListener(Listener l) {
        listener = l;
    }

    /** Tells the listener, if any, that the resource arrived in the version. */
    public static void publish(String resource, String version) {
        Listener l = listener;
        if (l != null) {
            l.onNotify(resource, version);
        }
    }
}
