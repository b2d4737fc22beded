package unnamed;

/**
 * Configuration interface keys, resolved to addresses by ActionManager.getConfig().getUrl(key).
 */
public final class ConfigApi {
    /** Key exchange: the client sends its public key and receives the session key. */
    public static final String KEY_EXCHANGE = "config/keyExchange";

    private ConfigApi() {
    }
}
