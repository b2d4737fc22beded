/*
 * Collects Provider2 sources and turns them into a set of values on the first get. Until then,
 * pending holds the providers; afterwards resolved holds the values, and new sources are evaluated
 * at once.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LazySet<T> implements Provider2<Set<T>> {

    public volatile Set<T> resolved;

    public volatile Set<Provider2<T>> pending;

    public LazySet(Collection<Provider2<T>> provider) {
        resolved = null;
        // Providers are held in a concurrent set, so duplicates collapse to one.
        pending = Collections.newSetFromMap(new ConcurrentHashMap<Provider2<T>, Boolean>());
        pending.addAll(provider);
    }

    public static LazySet<?> wrap(Collection<Provider2<?>> provider) {
        // provider must actually be a Set, or this cast throws ClassCastException.
        Set set = (Set) provider;
        //noinspection unchecked
        return new LazySet<>(set);
    }

    /**
     * Before resolution, the source is only queued. After it, the source is called right away and
     * its value is added to the live set.
     */
    public synchronized void addSource(final Provider2<T> source) {
        if (resolved == null) {
            pending.add(source);
        } else {
            resolved.add(source.get());
        }
    }

    @Override
    public Set<T> get() {
        // pending is cleared only after resolve has filled the set, so a set that is still being
        // filled is never handed out.
        if (pending != null) {
            synchronized (this) {
                if (resolved == null) {
                    resolved = Collections.newSetFromMap(new ConcurrentHashMap<T, Boolean>());
                    resolve();
                }
            }
        }

        // The wrapper is a view, so values added later by addSource show through earlier results.
        return Collections.unmodifiableSet(resolved);
    }

    public final synchronized void resolve() {
        for (final Provider2<T> provider : pending) {
            // Each provider is called once, and a null value makes the concurrent set throw
            // NullPointerException.
            resolved.add(provider.get());
        }
        pending = null;
    }
}
