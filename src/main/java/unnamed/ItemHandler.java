package unnamed;

/**
 * The handler that a {@link HandlerProvider} makes.
 */
public interface ItemHandler {
}
