package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * The result of an asynchronous operation under the name this code uses: a Play services
 * {@link Task}, with the members its callers take.
 *
 * @param <T> type of the result
 */
public class AsyncResult<T> {
    public final Task<T> task;

    public AsyncResult(Task<T> task) {
        this.task = task;
    }

    /** Tells whether the task is done and succeeded. */
    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    /** Returns the result of a successful task; fails on any other. */
    public T getResult() {
        return task.getResult();
    }

    /** Returns the exception of a failed task, or null. */
    public Exception getException() {
        return task.getException();
    }
}
