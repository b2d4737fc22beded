package unnamed;

/**
 * Static log front of the database layer; writes through {@link Logger2}.
 */
public final class LogUtil {

    private LogUtil() {
    }

    /** Writes an error message. */
    public static void error(String tag, String msg) {
        Logger2.error(tag, msg);
    }
}
