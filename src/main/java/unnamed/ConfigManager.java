package unnamed;

/**
 * The loaded app configuration as the mf.v1 screens read it: a value by key, with a default. The
 * values are PageStack's.
 */
public final class ConfigManager {

    private static ConfigManager instance;

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /** The configured value of the key, or defaultValue when there is none. */
    public String getValue(String key, String defaultValue) {
        return PageStack.getInstance().get(key, defaultValue);
    }
}
