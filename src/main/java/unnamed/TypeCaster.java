package unnamed;

/**
 * Checked casts to a class given at run time.
 */
public final class TypeCaster {

    private TypeCaster() {
    }

    /**
     * Returns the object as the given type; a primitive class stands for its wrapper, so
     * {@code int.class} accepts an Integer. Null stays null.
     *
     * @throws ClassCastException when the object is not of that type
     */
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object obj, Class<T> type) {
        if (obj == null) {
            return null;
        }
        if (type.isPrimitive()) {
            return (T) wrap(type).cast(obj);
        }
        return type.cast(obj);
    }

    /** Returns the wrapper class of a primitive class. */
    private static Class<?> wrap(Class<?> c) {
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        if (c == char.class) return Character.class;
        return Void.class;
    }
}
