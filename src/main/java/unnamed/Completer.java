package unnamed;

/**
 * Receives the one outcome of a piece of work: its result or the exception it failed with.
 */
public interface Completer {

    /** Completes the work with its result. */
    void setResult(Object result);

    /** Completes the work with the exception it failed with. */
    void setException(Exception exception);
}
