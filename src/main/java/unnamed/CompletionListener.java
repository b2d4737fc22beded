package unnamed;

/**
 * Told when a task is done.
 */
public interface CompletionListener {

    /** Called with the finished task. */
    void onComplete(AsyncResult task);
}
