package unnamed;

/**
 * Short static log front used by the start screen and the safe plugin; it writes through
 * {@link Logger2}.
 */
public final class LogUtils {

    /** Tag of the one-argument {@link #log(String)}. */
    public static final String DEFAULT_TAG = "LogUtils";

    /** Longest tag that {@link #tag} returns (the old android.util.Log limit). */
    private static final int MAX_TAG_LENGTH = 23;

    private static final Writer WRITER = new Writer();

    private LogUtils() {
    }

    /** Writes a debug message. */
    public static void debug(String tag, String msg) {
        Logger2.debug(tag, msg);
    }

    /** Writes an info message. */
    public static void info(String tag, String msg) {
        Logger2.info(tag, msg);
    }

    /** Writes a debug message under {@link #DEFAULT_TAG}. */
    public static void log(String msg) {
        Logger2.debug(DEFAULT_TAG, msg);
    }

    /**
     * Returns a log tag for the name: the name cut to 23 characters; null gives
     * {@link #DEFAULT_TAG}.
     */
    public static String tag(String name) {
        if (name == null) {
            return DEFAULT_TAG;
        }
        return name.length() <= MAX_TAG_LENGTH ? name : name.substring(0, MAX_TAG_LENGTH);
    }

    /** Returns the shared writer for calls that log with a throwable. */
    public static Writer logger() {
        return WRITER;
    }

    /**
     * Writes messages with a throwable through {@link Logger2}.
     */
    public static final class Writer {

        private Writer() {
        }

        /** Writes an error message and the throwable's stack trace. */
        public void error(String tag, String msg, Throwable t) {
            Logger2.error(tag, msg, t);
        }
    }
}
