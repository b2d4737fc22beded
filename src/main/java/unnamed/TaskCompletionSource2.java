package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CancellationException;

/**
 * One link of a task chain: holds the continuation to run on a finished task and the completion
 * source of the chained task, and, as listener of the task the continuation returned, hands that
 * task's outcome (result, failure or cancellation) to the completion source.
 */
public final class TaskCompletionSource2<TResult, TContinuationResult>
        implements OnSuccessListener<TContinuationResult>, OnFailureListener,
        OnCompleteListener<TContinuationResult> {

    private final TaskContinuation<TResult, TContinuationResult> continuation;

    private final TaskCompletionSource<TContinuationResult> completionSource;

    /**
     * Creates the link for {@code continuation}, completing {@code completionSource}.
     */
    public TaskCompletionSource2(TaskContinuation<TResult, TContinuationResult> continuation,
                                 TaskCompletionSource<TContinuationResult> completionSource) {
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    /** Returns the continuation of {@code source}. */
    public static <R, C> TaskContinuation<R, C> getContinuation(TaskCompletionSource2<R, C> source) {
        return source.continuation;
    }

    /** Returns the completion source that {@code source} completes. */
    public static <R, C> TaskCompletionSource<C> getCompletionSource(TaskCompletionSource2<R, C> source) {
        return source.completionSource;
    }

    /** Fails the chained task with {@code e}, unless it is already complete. */
    public void setException(Exception e) {
        completionSource.trySetException(e);
    }

    /** Completes the chained task with the returned task's result. */
    @Override
    public void onSuccess(TContinuationResult result) {
        completionSource.trySetResult(result);
    }

    /** Fails the chained task with the returned task's failure. */
    @Override
    public void onFailure(Exception e) {
        completionSource.trySetException(e);
    }

    /** Fails the chained task when the returned task was canceled. */
    @Override
    public void onComplete(Task<TContinuationResult> task) {
        if (task.isCanceled()) {
            completionSource.trySetException(new CancellationException());
        }
    }
}
