package unnamed;

/**
 * A handler for values of one class T; a {@link Registrar} keeps one per registered class.
 * Implementations add their own method that takes the value.
 */
public interface ClassConsumer<T> {
}
