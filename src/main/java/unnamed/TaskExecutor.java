/*
 * Posts Runnables now or after a delay, checks and removes pending ones, and removes work by a
 * token object.
 */
package unnamed;

public interface TaskExecutor {
    void post(Runnable runnable);

    boolean removeCallback(Runnable runnable);

    boolean hasCallback(Runnable runnable);

    boolean postDelayed(Runnable runnable, long delay);

    void removeToken(Object obj);
}
