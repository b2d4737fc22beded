package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * A component of a container: the dependencies it declares and the event types it publishes
 * ({@link ComponentContainer} restricts its lookups to them).
 *
 * @param <T> type of the component
 */
public final class Task2<T> {
    public final Set<Dependency> dependencies;
    public final Set<Class<?>> publishedTypes;

    public Task2(Set<Dependency> dependencies, Set<Class<?>> publishedTypes) {
        this.dependencies = dependencies;
        this.publishedTypes = publishedTypes;
    }

    /**
     * A component for a value of the given type: it needs no dependencies and publishes no
     * events, which is all that the container reads of it.
     */
    public static <T> Task2<T> of(T value, Class<T> type) {
        return new Task2<>(Collections.<Dependency>emptySet(), Collections.<Class<?>>emptySet());
    }

    /** Returns the declared dependencies. */
    public Set<Dependency> getDependencies() {
        return dependencies;
    }

    /** Returns the published event types. */
    public Set<Class<?>> getPublishedTypes() {
        return publishedTypes;
    }
}
