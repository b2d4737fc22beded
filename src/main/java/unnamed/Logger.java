package unnamed;

/**
 * The log calls of the web bridge under their short names; they write through Logger2, so
 * Logger2's level applies.
 */
public class Logger {

    private Logger() {
    }

    /** Logs an error message under the tag. */
    public static void e(String tag, String msg) {
        Logger2.e(tag, msg);
    }

    /** Logs an info message under the tag. */
    public static void i(String tag, String msg) {
        Logger2.i(tag, msg);
    }
}
