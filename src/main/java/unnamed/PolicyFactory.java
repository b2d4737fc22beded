package unnamed;

/**
 * Supplies the pair PluginDispatcher works with: the codec of plugin data and the handler of
 * native actions.
 */
public abstract class PolicyFactory {
    /** The codec of plugin data. */
    public abstract CipherCodec createFirst();

    /** The handler of native actions. */
    public abstract BridgeHandler createSecond();
}
