package unnamed;

import android.os.SystemClock;

/**
 * Drops repeated taps: remembers the time of the last accepted click and accepts a new one only
 * after a given interval. One shared instance.
 */
public class ClickThrottle {

    private static final ClickThrottle INSTANCE = new ClickThrottle();

    /** Uptime in ms of the last accepted click; 0 when none. */
    private long lastClickTime;

    /** Returns the shared instance. */
    public static ClickThrottle getInstance() {
        return INSTANCE;
    }

    /**
     * Tells whether at least {@code intervalMs} ms passed since the last accepted click; if so,
     * the current time becomes the last click time.
     */
    public synchronized boolean isIntervalPassed(long intervalMs) {
        long now = SystemClock.uptimeMillis();
        if (lastClickTime != 0 && now - lastClickTime < intervalMs) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** Same as {@link #isIntervalPassed}: accepts and records a click after the interval. */
    public boolean allowClick(long intervalMs) {
        return isIntervalPassed(intervalMs);
    }

    /** Sets the last click time (uptime in ms); 0 lets the next click through. */
    public synchronized void setLastClickTime(long time) {
        lastClickTime = time;
    }
}
