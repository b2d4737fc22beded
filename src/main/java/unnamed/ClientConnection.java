package unnamed;

/**
 * A connection of a client to a Play services API, which a {@link FeatureProvider} checks.
 *
 * @param <O> type of the API's options
 */
public abstract class ClientConnection<O> {
}
