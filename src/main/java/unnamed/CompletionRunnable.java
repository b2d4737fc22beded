package unnamed;

/**
 * Hands the result of a successful task to the callback of a {@link CallbackNotifier}, unless the
 * callback was cleared meanwhile.
 */
public final class CompletionRunnable implements Runnable {
    public final CallbackNotifier notifier;
    public final AsyncResult task;

    public CompletionRunnable(CallbackNotifier notifier, AsyncResult task) {
        this.notifier = notifier;
        this.task = task;
    }

    @Override
    public void run() {
        synchronized (CallbackNotifier.getLock(notifier)) {
            Callback callback = CallbackNotifier.getCallback(notifier);
            if (callback != null) {
                callback.onSuccess(task.getResult());
            }
        }
    }
}
