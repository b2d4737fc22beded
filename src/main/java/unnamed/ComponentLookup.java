package unnamed;

import java.util.Set;

/**
 * Hands out the components of a container, by class or by {@link AnnotatedTypeKey}, as
 * instances, sets or providers.
 */
public interface ComponentLookup {

    <T> T get(Class<T> type);

    <T> T getQualified(AnnotatedTypeKey<T> type);

    <T> Set<T> setOf(AnnotatedTypeKey<T> type);

    <T> Provider<T> getProvider(Class<T> type);

    <T> Provider<T> getQualifiedProvider(AnnotatedTypeKey<T> type);

    <T> Provider<Set<T>> setOfProvider(AnnotatedTypeKey<T> type);
}
