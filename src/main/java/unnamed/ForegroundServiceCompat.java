package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts a service as a foreground service where the platform has that call (API 26 and up),
 * and as a plain started service below.
 */
public final class ForegroundServiceCompat {

    private ForegroundServiceCompat() {
    }

    /** Starts the service and returns the component started, or null when none was found. */
    public static ComponentName startForegroundService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.startForegroundService(intent);
        }
        return context.startService(intent);
    }
}
