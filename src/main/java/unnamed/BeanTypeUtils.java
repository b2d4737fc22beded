package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Type conversions of parsed JSON values.
 */
public final class BeanTypeUtils {

    private BeanTypeUtils() {
    }

    /**
     * Converts a parsed value to a BigInteger: a BigDecimal drops its fraction, another number
     * keeps its long value, and anything else is read from its text.
     */
    public static BigInteger cast(Object value) {
        if (value instanceof BigInteger) {
            return (BigInteger) value;
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toBigInteger();
        }
        if (value instanceof Number) {
            return BigInteger.valueOf(((Number) value).longValue());
        }
        return new BigInteger(value.toString().trim());
    }

    /** The serializer features that a bean class sets for itself; no class here sets any. */
    public static int computeFeatures(Class<?> beanType) {
        return 0;
    }

    /**
     * The properties of a bean: each public getter (getX, or isX for a boolean) and each public
     * field, not static, named as the alias map says; in the order reflection lists them, or by
     * name when sorted.
     */
    public static List<PropertyInfo> getFields(Class<?> beanType, Map<String, String> aliasMap, boolean sorted) {
        Map<String, PropertyInfo> properties = new LinkedHashMap<>();
        for (Method method : beanType.getMethods()) {
            String methodName = method.getName();
            if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                    || method.getReturnType() == Void.TYPE || method.getDeclaringClass() == Object.class) {
                continue;
            }
            String name;
            if (methodName.startsWith("get") && methodName.length() > 3) {
                name = methodName.substring(3);
            } else if (methodName.startsWith("is") && methodName.length() > 2 && method.getReturnType() == Boolean.TYPE) {
                name = methodName.substring(2);
            } else {
                continue;
            }
            name = Character.toLowerCase(name.charAt(0)) + name.substring(1);
            properties.put(name, new PropertyInfo(alias(aliasMap, name), method, fieldOf(beanType, name)));
        }
        for (Field field : beanType.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !properties.containsKey(field.getName())) {
                properties.put(field.getName(), new PropertyInfo(alias(aliasMap, field.getName()), null, field));
            }
        }
        List<PropertyInfo> result = new ArrayList<>(properties.values());
        if (sorted) {
            Collections.sort(result, (a, b) -> a.name.compareTo(b.name));
        }
        return result;
    }

    private static String alias(Map<String, String> aliasMap, String name) {
        String alias = aliasMap != null ? aliasMap.get(name) : null;
        return alias != null ? alias : name;
    }

    private static Field fieldOf(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }
}
