package unnamed;

import android.util.Log;

/**
 * Stack traces as text for the log.
 */
public class StackTraces {

    public static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }
}
