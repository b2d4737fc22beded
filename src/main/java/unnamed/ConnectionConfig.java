package unnamed;

/**
 * The settings of a connection that {@link ConnectionFactory} makes.
 */
public class ConnectionConfig {
}
