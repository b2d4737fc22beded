package unnamed;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Writes one property of a bean: its name and its value.
 */
public abstract class PropertySerializer {
    public final PropertyInfo propertyInfo;

    public PropertySerializer(PropertyInfo propertyInfo) {
        this.propertyInfo = propertyInfo;
    }

    public Field getField() {
        return propertyInfo.field;
    }

    public String getName() {
        return propertyInfo.name;
    }

    public Object getPropertyValue(Object object) throws ReflectiveOperationException {
        return propertyInfo.get(object);
    }

    /** True when a null value of this property is written; no property here asks for it. */
    public boolean isWriteNull() {
        return false;
    }

    public void writeFieldName(JsonWriter2 serializer) {
        serializer.getWriter().writeFieldName(getName());
    }

    /** Writes the property's name and value. */
    public void writeValue(JsonWriter2 serializer, Object value) throws IOException {
        writeFieldName(serializer);
        writeValueArray(serializer, value);
    }

    /** Writes the value alone, as an element of a bean written as an array. */
    public abstract void writeValueArray(JsonWriter2 serializer, Object value) throws IOException;
}
