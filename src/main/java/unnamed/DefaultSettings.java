package unnamed;

/**
 * Settings with their default values; one shared instance.
 */
public final class DefaultSettings {
    private static final DefaultSettings DEFAULT_INSTANCE = new DefaultSettings();

    private DefaultSettings() {
    }

    /** Returns the shared default instance. */
    public static DefaultSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
