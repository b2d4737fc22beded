package unnamed;

/**
 * The int code passed to the constructor is discarded. Only the message and cause are kept.
 */
public final class TlsException extends Exception {

    // the code is accepted but not stored
    public TlsException(int code, String message, Throwable cause) {
        super(message, cause);
    }
}
