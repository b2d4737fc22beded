package unnamed;

/**
 * Supplies one of a factory's inputs on each {@link #get()}.
 */
public interface InstanceProvider<T> extends Provider2<T> {
}
