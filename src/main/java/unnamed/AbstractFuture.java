package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

/**
 * A future that a subclass completes with a value, a failure or another future: AndroidX's
 * {@link AbstractResolvableFuture} under the name this code uses.
 */
public abstract class AbstractFuture<V> extends AbstractResolvableFuture<V> {

    /** Completes this future with the outcome of {@code future} once that is done. */
    protected boolean setFuture(ListenableFuture<? extends V> future) {
        return super.setFuture(future);
    }
}
