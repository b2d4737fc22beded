package unnamed;

/**
 * What a {@link HandlerProvider}'s handler runs for.
 */
public interface HandlerOwner {
}
