package unnamed;

import android.os.Bundle;

/**
 * The route extras waiting for the mf.v1 main screen: the same store as LaunchExtras, under the
 * name that screen uses.
 */
public final class RouteStore {

    private static RouteStore instance;

    public static synchronized RouteStore getInstance() {
        if (instance == null) {
            instance = new RouteStore();
        }
        return instance;
    }

    /** Takes the waiting extras: returns them once, then null. */
    public Bundle getPendingExtras() {
        return LaunchExtras.getInstance().getExtras();
    }
}
