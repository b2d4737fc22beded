package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes one {@link nf1} with a result or an exception: a Play services
 * {@link TaskCompletionSource}.
 *
 * @param <T> type of the result
 */
public final class pf1<T> {
    public final TaskCompletionSource<T> source = new TaskCompletionSource<>();
    public final nf1<T> task = new nf1<>(source.getTask());

    /** Returns the task this source completes. */
    public nf1<T> a() {
        return task;
    }

    /** Fails the task with {@code e}. */
    public void b(Exception e) {
        source.setException(e);
    }

    /** Completes the task with {@code result}. */
    public void c(T result) {
        source.setResult(result);
    }
}
