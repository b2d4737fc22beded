package unnamed;

import android.os.Bundle;

/**
 * Extras handed from the launch screen to the main screen: the navigator keeps them when it opens
 * the main screen, and the main screen takes them once it is ready.
 */
public class LaunchExtras {

    private static LaunchExtras instance;

    public Bundle extras;

    public static synchronized LaunchExtras getInstance() {
        if (instance == null) {
            instance = new LaunchExtras();
        }
        return instance;
    }

    /** Keeps the extras (a copy) for the main screen; null drops any kept extras. */
    public synchronized void setExtras(Bundle extras) {
        this.extras = extras == null ? null : new Bundle(extras);
    }

    /** Takes the kept extras: returns them once, then null. */
    public synchronized Bundle getExtras() {
        Bundle taken = extras;
        extras = null;
        return taken;
    }
}
