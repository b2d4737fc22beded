package unnamed;

import java.util.concurrent.Callable;

/**
 * A {@link Runnable} that takes the outcome of the specified callable and propagates it
 * to the specified completer.
 */
public final class CallableTask implements Runnable {
    public final Callable callable;
    public final Completer completer;

    /**
     * Creates a {@link Runnable} to execute the given callable and propagate its
     * result or error to the given completer.
     *
     * @param completer the completer that will receive the result of the callable
     * @param callable the callable to invoke to obtain the result or error
     */
    public CallableTask(Completer completer, Callable callable) {
        this.completer = completer;
        this.callable = callable;
    }

    /**
     * Exceptions reach completer unchanged, while any other Throwable is wrapped in a
     * RuntimeException. Each run therefore passes exactly one outcome to completer.
     */
    @Override
    public final void run() {
        try {
            completer.setResult(callable.call());
        } catch (Exception failure) {
            completer.setException(failure);
        } catch (Throwable throwable) {
            completer.setException(new RuntimeException(throwable));
        }
    }
}
