package unnamed;

import java.io.IOException;

/**
 * Writes a property of any other type as the session writes its value.
 */
public class ObjectPropertySerializer extends PropertySerializer {
    public ObjectPropertySerializer(PropertyInfo propertyInfo) {
        super(propertyInfo);
    }

    @Override
    public void writeValueArray(JsonWriter2 serializer, Object value) throws IOException {
        serializer.write(value);
    }
}
