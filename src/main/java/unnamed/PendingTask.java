package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * An asynchronous operation that completes later: the play-services {@link Task} (listeners for
 * success, failure and completion, result and exception) under the name this code uses.
 */
public abstract class PendingTask<TResult> extends Task<TResult> {
}
