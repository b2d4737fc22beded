package unnamed;

/**
 * A second click throttle, with its own clock, for URL handling in the simple web view.
 */
public class ClickLimiter extends ClickThrottle {

    private static final ClickLimiter INSTANCE = new ClickLimiter();

    /** Returns the shared instance. */
    public static ClickLimiter getInstance() {
        return INSTANCE;
    }

    /**
     * Tells whether at least {@code intervalMs} ms passed since the last accepted call, and if
     * so records this one; same as {@link #isIntervalPassed}.
     */
    public boolean canProceed(long intervalMs) {
        return isIntervalPassed(intervalMs);
    }
}
