package unnamed;

/**
 * Makes the handler of an item, such as {@link ActionFactory}'s action.
 */
public interface HandlerProvider {
    ItemHandler createHandler(HandlerOwner handler, HandlerLogger logger);
}
