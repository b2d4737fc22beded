package unnamed;

/**
 * Supplies a value of type T each time {@link #get()} is called.
 */
public interface Provider2<T> {

    /** Returns the value this provider stands for. */
    T get();
}
