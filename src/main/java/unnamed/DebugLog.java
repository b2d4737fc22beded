package unnamed;

import java.util.Locale;

/**
 * Debug switches of the TLS code, in the manner of the JSSE {@code javax.net.debug} property: a
 * named debug logger, options turned on by listing them in that system property ("all" turns on
 * every option), boolean system properties, and a plain debug line.
 */
public final class DebugLog {

    /** System property that lists the enabled debug options. */
    public static final String PROPERTY = "javax.net.debug";

    private static final String TAG = "DebugLog";

    private final String name;

    private DebugLog(String name) {
        this.name = name;
    }

    /** Returns a debug logger with the given name. */
    public static DebugLog forName(String name) {
        return new DebugLog(name);
    }

    /** Returns the logger's name. */
    public String getName() {
        return name;
    }

    /**
     * Tells whether the option is listed (case-insensitively) in {@link #PROPERTY}, or the
     * property holds "all".
     */
    public static boolean isEnabled(String option) {
        String value = System.getProperty(PROPERTY);
        if (value == null || value.isEmpty() || option == null) {
            return false;
        }
        String list = value.toLowerCase(Locale.ROOT);
        return list.contains("all") || list.contains(option.toLowerCase(Locale.ROOT));
    }

    /**
     * Returns the boolean system property, or the default when it is not set.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        String value = key == null ? null : System.getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    /** Writes a debug line through {@link Logger2}. */
    public static void log(String msg) {
        Logger2.debug(TAG, msg);
    }
}
