package unnamed;

/**
 * Supplies a value of type T on each {@link #get()}: the provider type that the generated
 * factories ({@link StorageFactory}) implement.
 */
public interface Provider3<T> extends Provider2<T> {
}
