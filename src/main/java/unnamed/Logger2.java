package unnamed;

import android.util.Log;

import org.apache.log4j.MDC;

/**
 * Static log front of the app: each call goes to android.util.Log under the given tag when its
 * level is at or above {@link #level}.
 */
public final class Logger2 {

    /** Lowest level written; messages below it are dropped. */
    public static int level = Log.VERBOSE;

    private Logger2() {
    }

    /**
     * Tells whether messages of the given android.util.Log level are written.
     */
    public static boolean isLoggable(int priority) {
        return priority >= level;
    }

    /**
     * Writes the message at the given level when that level is loggable. A null message is
     * written as the text "null".
     */
    private static void write(int priority, String tag, Object msg, Throwable tr) {
        if (!isLoggable(priority)) {
            return;
        }
        String text = String.valueOf(msg);
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, tag == null ? "" : tag, text);
    }

    /** Writes a debug message. */
    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    /** Writes a debug message; same as {@link #d}. */
    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    /** Writes a debug message; same as {@link #d}. */
    public static void logDebug(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    /** Writes a debug message; same as {@link #d}. */
    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    /** Writes an info message. */
    public static void i(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    /** Writes an info message; same as {@link #i}. */
    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    /** Writes a warning. */
    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    /** Writes a warning; same as {@link #warn}. */
    public static void logWarning(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    /** Writes an error message. */
    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    /** Writes an error message; same as {@link #e}. */
    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    /** Writes an error message followed by the stack trace of the throwable. */
    public static void error(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    /**
     * Puts a key and value into the log4j mapped diagnostic context, so that log4j layouts with
     * {@code %X{key}} print it on every later line of this thread; a null value removes the key.
     */
    public static void logEntry(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            MDC.remove(key);
        } else {
            MDC.put(key, value);
        }
    }
}
