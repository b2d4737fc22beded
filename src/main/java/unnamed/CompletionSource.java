package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The producer side of a play-services {@link com.google.android.gms.tasks.Task}: completing it
 * (setResult, trySetResult, setException, trySetException) completes the task that
 * {@link #getTask()} returns.
 */
public class CompletionSource<T> extends TaskCompletionSource<T> {

    public CompletionSource() {
        super();
    }
}
