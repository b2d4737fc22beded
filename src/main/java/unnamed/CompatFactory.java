/*
 * Builds two CompatImpl instances once, when the class loads: one is created by reflection from a
 * class name held in the string table, and the other is a FallbackCompatImpl. Callers choose one
 * through the two getters.
 */
package unnamed;

import app.license.StringTable;

public final class CompatFactory {
    public static final CompatImpl reflectedFactory = createReflectedFactory();
    public static final CompatImpl fallbackFactory = new FallbackCompatImpl();

    public static CompatImpl getReflectedFactory() {
        return reflectedFactory;
    }

    public static CompatImpl getFallbackFactory() {
        return fallbackFactory;
    }

    public static CompatImpl createReflectedFactory() {
        CompatImpl factory;
        try {
            //noinspection unchecked
            Class<? extends CompatImpl> reflectedCompatClass =
                    (Class<? extends CompatImpl>) Class.forName(
                            StringTable.get(21607));
            factory = reflectedCompatClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            factory = null;
        }
        return factory;
    }
}
