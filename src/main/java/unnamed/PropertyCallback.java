package unnamed;

/**
 * Gives the value of a layer property in place of the animation's own.
 */
public interface PropertyCallback<T> {
    T getValue();
}
