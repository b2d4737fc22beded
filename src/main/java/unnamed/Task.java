package unnamed;

/**
 * The result of an asynchronous operation (as a Play services Task): when it is done it is
 * either successful with a result or failed with an exception, and listeners added to it are
 * told once it is done.
 *
 * @param <TResult> type of the result
 */
public abstract class Task<TResult> {

    /** Tells whether the task is done and succeeded. */
    public abstract boolean isSuccessful();

    /**
     * Returns the result of a successful task.
     *
     * @throws IllegalStateException when the task is not successful
     */
    public abstract TResult getResult();

    /** Returns the exception of a failed task, or null. */
    public abstract Exception getException();

    /**
     * Adds a listener that is called once the task is done; on a task that is already done it is
     * called at once on the calling thread.
     *
     * @return this task
     */
    public abstract Task<TResult> addOnCompleteListener(CompleteListener<TResult> listener);

    /** Returns a task that is already done and succeeded with the result. */
    public static <T> Task<T> forResult(T result) {
        return new DoneTask<>(result, null);
    }

    /** Returns a task that is already done and failed with the exception. */
    public static <T> Task<T> forException(Exception exception) {
        if (exception == null) {
            throw new NullPointerException("exception");
        }
        return new DoneTask<>(null, exception);
    }

    /** A task completed at construction. */
    private static final class DoneTask<T> extends Task<T> {
        private final T result;
        private final Exception exception;

        DoneTask(T result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override
        public boolean isSuccessful() {
            return exception == null;
        }

        @Override
        public T getResult() {
            if (exception != null) {
                throw new IllegalStateException("task failed", exception);
            }
            return result;
        }

        @Override
        public Exception getException() {
            return exception;
        }

        @Override
        public Task<T> addOnCompleteListener(CompleteListener<T> listener) {
            listener.onComplete(this);
            return this;
        }
    }
}
