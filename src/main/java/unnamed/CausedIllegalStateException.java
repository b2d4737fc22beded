/*
 * An IllegalStateException that stores its own cause field and reports it through getCause.
 */
package unnamed;

public class CausedIllegalStateException extends IllegalStateException {


    private Throwable cause;

    public CausedIllegalStateException(String message) {
        super(message);
    }

    /**
     * Returns null for instances built with the message-only constructor.
     */
    @Override
    public Throwable getCause() {
        return cause;
    }

    public CausedIllegalStateException(String message, Throwable cause) {
        super(message);
        this.cause = cause;
    }
}
