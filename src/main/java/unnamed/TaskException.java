package unnamed;

/**
 * Unchecked wrapper for the failure of a task, thrown where a task's result is read although the
 * task failed; {@link #getCause()} is that failure.
 */
public class TaskException extends RuntimeException {

    /** Wraps the given failure. */
    public TaskException(Throwable cause) {
        super(cause);
    }
}
