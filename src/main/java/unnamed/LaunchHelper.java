package unnamed;

import android.app.Activity;
import android.os.SystemClock;

/**
 * Times the start of the main screen: prepare marks the beginning of its setup, complete the end,
 * and the time between is logged.
 */
public final class LaunchHelper {

    public static final String TAG = "LaunchHelper";

    public static long startedAt = -1;
    public static boolean completed;

    private LaunchHelper() {
    }

    /** The main screen begins its setup. */
    public static synchronized void prepare(Activity activity) {
        startedAt = SystemClock.elapsedRealtime();
        completed = false;
    }

    /** The main screen finished its setup; logs how long it took. */
    public static synchronized void complete(Activity activity) {
        completed = true;
        if (startedAt >= 0) {
            Logger2.debug(TAG, activity.getClass().getSimpleName() + " set up in "
                    + (SystemClock.elapsedRealtime() - startedAt) + " ms");
        }
    }
}
