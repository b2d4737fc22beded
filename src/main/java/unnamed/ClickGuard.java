package unnamed;

/**
 * The click throttle of the login screens: a tap is let through only when the given interval has
 * passed since the last tap it let through, so a burst of taps acts once. Its own clock, apart
 * from the other throttles.
 */
public class ClickGuard extends ClickThrottle {

    private static final ClickGuard INSTANCE = new ClickGuard();

    /** Returns the shared instance. */
    public static ClickGuard getInstance() {
        return INSTANCE;
    }

    /**
     * Tells whether at least {@code intervalMs} ms passed since the last allowed tap, and if so
     * records this one.
     */
    public boolean isAllowed(long intervalMs) {
        return isIntervalPassed(intervalMs);
    }

    /** Same as {@link #isAllowed(long)}. */
    public boolean isClickAllowed(long intervalMs) {
        return isIntervalPassed(intervalMs);
    }
}
