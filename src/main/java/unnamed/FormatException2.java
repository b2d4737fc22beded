package unnamed;

/**
 * Thrown when a barcode or its pattern is not found in the image. As in zxing, one shared
 * instance without stack trace is thrown, since the condition is frequent and expected.
 */
public final class FormatException2 extends Exception {
    private static final FormatException2 INSTANCE = new FormatException2();

    private FormatException2() {
    }

    /** Returns the shared instance. */
    public static FormatException2 getInstance() {
        return INSTANCE;
    }

    /** Skips filling the stack trace; the shared instance carries none. */
    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
