package unnamed;

/**
 * Writes caught exceptions to the log with their stack traces, at error level, through
 * {@link Logger2}.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    /**
     * Logs the exception under the tag: its text and stack trace. A null exception logs only
     * the tag's line.
     */
    public static void log(String tag, Exception e) {
        Logger2.error(tag, e == null ? null : e.toString(), e);
    }

    /** Logs the exception; same as {@link #log}. */
    public static void error(String tag, Exception e) {
        log(tag, e);
    }

    /** Logs the exception; same as {@link #log}. */
    public static void logError(String tag, Exception e) {
        log(tag, e);
    }

    /** Logs the exception; same as {@link #log}. */
    public static void report(String tag, Exception e) {
        log(tag, e);
    }
}
