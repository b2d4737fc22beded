package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * The task that a {@link pf1} completes.
 *
 * @param <T> type of the result
 */
public final class nf1<T> extends AsyncResult<T> {

    public nf1(Task<T> task) {
        super(task);
    }
}
