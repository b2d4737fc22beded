package unnamed;

/**
 * A named option with a default value. Two options are equal when their keys are equal.
 */
public final class ConfigOption<T> {
    private final String key;
    private final T defaultValue;

    private ConfigOption(String key, T defaultValue) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("key must not be empty");
        }
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /** Creates an option named key whose value is defaultValue until set otherwise. */
    public static <T> ConfigOption<T> of(String key, T defaultValue) {
        return new ConfigOption<>(key, defaultValue);
    }

    /** Returns the option's name. */
    public String getKey() {
        return key;
    }

    /** Returns the value used when none is set; may be null. */
    public T getDefaultValue() {
        return defaultValue;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ConfigOption && key.equals(((ConfigOption<?>) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "ConfigOption{key='" + key + "'}";
    }
}
