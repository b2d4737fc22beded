package unnamed;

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

    /** Returns the declared dependencies. */
    public Set<Dependency> getDependencies() {
        return dependencies;
    }

    /** Returns the published event types. */
    public Set<Class<?>> getPublishedTypes() {
        return publishedTypes;
    }
}
