package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Writes one kind of object as JSON text through a {@link JsonWriter2}.
 */
public interface Serializer {

    /**
     * Writes {@code object} (which may be null) to the serializer's output.
     *
     * @param serializer the serializer whose writer receives the text
     * @param object     the value to write
     * @param fieldName  the name or index the value stands under, or null at the top level
     * @param fieldType  the declared type of the value, or null when not known
     */
    void write(JsonWriter2 serializer, Object object, Object fieldName, Type fieldType) throws IOException;
}
