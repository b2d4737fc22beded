package unnamed;

/**
 * Told once a {@link Task} is done, whether it succeeded or failed.
 *
 * @param <TResult> type of the task's result
 */
public interface CompleteListener<TResult> extends com.google.android.gms.tasks.OnCompleteListener<TResult> {

    /** Called with the finished task; check {@link Task#isSuccessful()} before the result. */
    void onComplete(Task<TResult> task);

    /** Takes a finished Play services task (as FirebaseMessaging's) and hands it on as a {@link Task}. */
    @Override
    default void onComplete(com.google.android.gms.tasks.Task<TResult> task) {
        Exception failure = task.getException() != null ? task.getException() : new java.util.concurrent.CancellationException();
        onComplete(task.isSuccessful() ? Task.forResult(task.getResult()) : Task.<TResult>forException(failure));
    }
}
