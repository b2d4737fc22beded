package unnamed;

import androidx.core.util.Pools;

/**
 * A pool of reusable objects: {@link #acquire()} hands one out (or null when the pool is empty),
 * {@link #release(Object)} takes one back. The same contract as AndroidX's {@link Pools.Pool}.
 */
public interface ObjectPool<T> extends Pools.Pool<T> {
}
