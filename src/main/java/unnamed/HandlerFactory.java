package unnamed;

/**
 * A PolicyFactory that keeps the default codec and takes the action handler from
 * {@link #create()}, for apps that bring their own handler.
 */
public abstract class HandlerFactory extends DefaultPolicyFactory {
    /** The app's handler of native actions. */
    public abstract BridgeHandler create();

    @Override
    public BridgeHandler createSecond() {
        return create();
    }
}
