package unnamed;

/**
 * Reports failed requests: each report names the address and what went wrong, and goes to the
 * log at error level through {@link Logger2}.
 */
public final class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    private ErrorReporter() {
    }

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    /** Reports the failure of the request to url. */
    public void log(String url, String message) {
        Logger2.error("ErrorReporter", url + " " + message);
    }
}
