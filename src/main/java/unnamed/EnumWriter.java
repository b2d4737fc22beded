/*
 * Writes an enum value as JSON. Null is written as null; otherwise the value's toString text or
 * its ordinal is written, depending on a serializer feature.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

public class EnumWriter implements Serializer {

    public static final EnumWriter INSTANCE = new EnumWriter();

    @Override
    public void write(JsonWriter2 serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        JsonWriter out = serializer.getWriter();

        if (object == null) {
            serializer.getWriter().writeNull();
            return;
        }

        if (serializer.isEnabled(SerializerFeature.WriteEnumUsingToString)) {
            serializer.write(((Enum<?>) object).toString());
        } else {
            // Without WriteEnumUsingToString, each constant is written as its zero-based
            // declaration position.
            out.writeInt(((Enum<?>) object).ordinal());
        }
    }
}
