package unnamed;

import android.content.Context;

/**
 * The network state of the device at one moment, as the link handler reports it to pages.
 */
public final class NetworkChecker {

    public final boolean connected;

    private NetworkChecker(boolean connected) {
        this.connected = connected;
    }

    /** The device's network state now (see HeaderUtils.isNetworkAvailable). */
    public static NetworkChecker get(Context context) {
        return new NetworkChecker(HeaderUtils.isNetworkAvailable(context));
    }

    /** Whether a network was connected when the state was read. */
    public boolean isConnected() {
        return connected;
    }
}
