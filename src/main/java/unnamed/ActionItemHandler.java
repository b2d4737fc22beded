package unnamed;

/**
 * The handler of an {@link ActionFactory}'s action, for its owner and logger.
 */
public class ActionItemHandler implements ItemHandler {
    public final HandlerOwner owner;
    public final HandlerLogger logger;
    public final ActionFactory factory;

    public ActionItemHandler(HandlerOwner owner, HandlerLogger logger, ActionFactory factory) {
        this.owner = owner;
        this.logger = logger;
        this.factory = factory;
    }
}
