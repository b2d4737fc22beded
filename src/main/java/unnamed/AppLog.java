package unnamed;

/**
 * Static log front of the install helpers; writes through {@link Logger2}.
 */
public final class AppLog {

    private AppLog() {
    }

    /** Writes a debug message. */
    public static void debug(String tag, String msg) {
        Logger2.debug(tag, msg);
    }
}
