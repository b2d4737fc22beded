package unnamed;

/**
 * Switches read from the process's system properties, so a run can turn a feature on or off
 * without a new build ({@code -Dname=true}).
 */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    /**
     * The flag of the given name: true or false as its system property says, or the default when
     * the property is not set.
     */
    public static boolean getBoolean(String name, boolean defaultValue) {
        String value = System.getProperty(name);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }
}
