/*
 * Chooses a rewinder factory by the class of the data object. It uses an exact class match first,
 * then any registered factory whose data class is a supertype, and finally a default that returns
 * the object unchanged. Both public methods synchronize on the registry, so lookups and
 * registrations do not interleave.
 */
package unnamed;

import com.bumptech.glide.util.Preconditions;

import app.license.StringTable;

import java.util.HashMap;
import java.util.Map;

public class RewinderRegistry {
    /**
     * getDataClass on the default factory throws UnsupportedOperationException, so this factory
     * must not be passed to register.
     */
    public static final Rewinder.Factory<?> defaultRewinder = new Rewinder.Factory<Object>() {
        @Override
        public Rewinder<Object> build(Object obj) {
            return new DirectRewinder(obj);
        }

        @Override
        public Class<Object> getDataClass() {
            throw new UnsupportedOperationException(StringTable.get(4589));
        }
    };
    /**
     * Keyed by each factory's data class; a later registration for the same class replaces the
     * earlier one.
     */
    public final Map<Class<?>, Rewinder.Factory<?>> rewinders = new HashMap<>();

    public static final class DirectRewinder implements Rewinder<Object> {
        public final Object data;

        public DirectRewinder(Object obj) {
            this.data = obj;
        }

        @Override
        public Object rewindAndGet() {
            return this.data;
        }

        @Override
        public void cleanup() {
        }
    }

    public synchronized <T> Rewinder<T> rewinderFor(T t) {
        Preconditions.checkNotNull(t);
        // A null argument fails in checkNotNull before this lookup runs.
        Rewinder.Factory factory = this.rewinders.get(t.getClass());
        if (factory == null) {
            // fall back to the first factory registered for a supertype
            for (Rewinder.Factory<?> next : this.rewinders.values()) {
                if (next.getDataClass().isAssignableFrom(t.getClass())) {
                    factory = next;
                    break;
                }
            }
        }
        if (factory == null) {
            factory = defaultRewinder;
        }
        return factory.build(t);
    }

    public synchronized void register(Rewinder.Factory<?> factory) {
        this.rewinders.put(factory.getDataClass(), factory);
    }
}
