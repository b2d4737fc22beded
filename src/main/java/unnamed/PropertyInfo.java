package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * A property of a bean: its name and the getter or public field that holds it.
 */
public class PropertyInfo {
    public final String name;
    public final Method method;
    public final Field field;

    public PropertyInfo(String name, Method method, Field field) {
        this.name = name;
        this.method = method;
        this.field = field;
    }

    /** The property's declared class. */
    public Class<?> getType() {
        return method != null ? method.getReturnType() : field.getType();
    }

    /** The property's value in the bean. */
    public Object get(Object bean) throws ReflectiveOperationException {
        return method != null ? method.invoke(bean) : field.get(bean);
    }
}
