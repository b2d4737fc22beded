package unnamed;

/**
 * An error of the token SDK's crypto helpers, carried as Gson JSON in the message of the exception
 * they throw: the failure text and a result code such as -10001 or -10403.
 */
public class ErrorResponse {

    /** Failure text. */
    private final String message;
    /** Result code. */
    private final int code;

    /**
     * Creates an error with the given text and result code.
     */
    public ErrorResponse(String message, int code) {
        this.message = message;
        this.code = code;
    }

    /** Returns the failure text. */
    public String getMessage() {
        return message;
    }

    /** Returns the result code. */
    public int getCode() {
        return code;
    }
}
