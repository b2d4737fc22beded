package unnamed;

/**
 * Where a {@link HandlerProvider}'s handler logs.
 */
public interface HandlerLogger {
}
