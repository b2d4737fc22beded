package unnamed;

/**
 * The points where a bean serializer lets filters change what it writes. No filter is installed
 * in this app, so each hands on what it is given.
 */
public final class SerializeFilters {
    private SerializeFilters() {
    }

    /** Writes what filters add before the first property; returns the separator still owed. */
    public static char writeStart(JsonWriter2 serializer, Object object, char separator) {
        return separator;
    }

    /** Writes what filters add after the last property. */
    public static void writeEnd(JsonWriter2 serializer, Object object, char separator) {
    }

    /** True when the property is written at all. */
    public static boolean applyNameFilter(JsonWriter2 serializer, Object object, String name) {
        return true;
    }

    /** True when the property is written with this value. */
    public static boolean applyValueFilter(JsonWriter2 serializer, Object object, String name, Object value) {
        return true;
    }

    /** The name the property is written under. */
    public static String processKey(JsonWriter2 serializer, Object object, String name, Object value) {
        return name;
    }

    /** The value the property is written with. */
    public static Object processValue(JsonWriter2 serializer, Object object, String name, Object value) {
        return value;
    }
}
