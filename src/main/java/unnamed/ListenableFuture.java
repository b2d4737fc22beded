package unnamed;

/**
 * A future that takes listeners run when it is done: Guava's ListenableFuture under the name
 * this code uses.
 */
public interface ListenableFuture<V> extends com.google.common.util.concurrent.ListenableFuture<V> {
}
