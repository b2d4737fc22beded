package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Called with a finished task; returns the task whose outcome the chain takes next. Any exception
 * thrown here fails the chain.
 */
public interface TaskContinuation<TResult, TContinuationResult> {

    /** Returns the next task for the finished {@code task}. */
    Task<TContinuationResult> call(PendingTask<TResult> task) throws Exception;
}
