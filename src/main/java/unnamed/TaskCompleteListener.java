/*
 * Callback interface that receives the PendingTask once it is complete.
 */
package unnamed;

public interface TaskCompleteListener<TResult> {
    void onComplete(PendingTask task);
}
