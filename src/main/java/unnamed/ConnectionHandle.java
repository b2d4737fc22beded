package unnamed;

/**
 * A connection that {@link ConnectionFactory} makes.
 */
public interface ConnectionHandle {
}
