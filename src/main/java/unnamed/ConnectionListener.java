package unnamed;

/**
 * Told of the state of a connection that {@link ConnectionFactory} makes.
 */
public interface ConnectionListener {
}
