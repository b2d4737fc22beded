/*
 * Runs a continuation on a finished task and chains the task it returns into a completion source.
 * Any failure, including a null returned task, is set on the source as an exception. Otherwise the
 * source is registered through the default executor as the new task's success, failure and
 * completion listener.
 */
package unnamed;

import app.license.StringTable;

import java.util.concurrent.Executor;

public final class TaskResultRunnable implements Runnable {

    public final TaskCompletionSource2 source;
    public final PendingTask task;

    public TaskResultRunnable(TaskCompletionSource2 source, PendingTask task) {
        this.source = source;
        this.task = task;
    }

    @Override
    public final void run() {
        PendingTask newTask;
        try {
            newTask = (PendingTask) TaskCompletionSource2.getContinuation(this.source).call(this.task);
        } catch (TaskException re) {
            // A TaskException is unwrapped so the source fails with its underlying Exception
            // cause. Any other cause leaves the TaskException itself as the failure.
            if (re.getCause() instanceof Exception) {
                TaskCompletionSource2.getCompletionSource(this.source)
                        .trySetException((Exception) re.getCause());
                return;
            }
            TaskCompletionSource2.getCompletionSource(this.source).trySetException(re);
            return;
        } catch (Exception e) {
            TaskCompletionSource2.getCompletionSource(this.source).trySetException(e);
            return;
        }
        if (newTask == null) {
            this.source.setException(new NullPointerException(StringTable.get(9394)));
            return;
        }
        Executor executor = TaskExecutorPool.defaultExecutor;
        newTask.addOnSuccessListener(executor, this.source);
        newTask.addOnFailureListener(executor, this.source);
        newTask.addOnCompleteListener(executor, this.source);
    }
}
