package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The options of one load: each {@link ConfigOption} has the value set for it, or its default.
 */
public final class Options {
    public final Map<ConfigOption<?>, Object> values = new HashMap<>();

    /** Sets the value of an option for this load. */
    public <T> Options set(ConfigOption<T> option, T value) {
        values.put(option, value);
        return this;
    }

    /** Returns the value set for the option, or its default when none is set. */
    @SuppressWarnings("unchecked")
    public <T> T get(ConfigOption<T> option) {
        return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
    }
}
