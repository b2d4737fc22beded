package unnamed;

import android.os.SystemClock;

/**
 * Lets one request through per time window, so repeated taps do not start the same work twice.
 */
public class RequestGate {

    private static RequestGate instance;

    public long lastPass = -1;

    public static synchronized RequestGate getInstance() {
        if (instance == null) {
            instance = new RequestGate();
        }
        return instance;
    }

    /**
     * True when at least windowMillis have passed since the last time this returned true (or it
     * never did); that call then starts a new window.
     */
    public synchronized boolean tryAcquire(long windowMillis) {
        long now = SystemClock.elapsedRealtime();
        if (lastPass >= 0 && now - lastPass < windowMillis) {
            return false;
        }
        lastPass = now;
        return true;
    }
}
