/*
 * Writes a short[] as a JSON array of numbers, so {1, -2} becomes [1,-2]. A null array is written
 * as JSON null, or as a fixed string from the string table when WriteNullListAsEmpty is on.
 */
package unnamed;

import app.license.StringTable;

import java.io.IOException;
import java.lang.reflect.Type;

public class ShortArraySerializer implements Serializer {
    /**
     * One shared, stateless instance serves all calls.
     */
    public static ShortArraySerializer instance = new ShortArraySerializer();

    @Override
    public final void write(JsonWriter2 jsonWriter2, Object obj, Object fieldName, Type type) throws IOException {
        JsonWriter writer = jsonWriter2.getWriter();
        if (obj == null) {
            if (writer.isEnabled(SerializerFeature.WriteNullListAsEmpty)) {
                writer.write(StringTable.get(140));
            } else {
                writer.writeNull();
            }
            return;
        }
        // Any object that is not a short[] fails here with ClassCastException.
        short[] values = (short[]) obj;
        writer.writeChar('[');
        for (int i = 0; i < values.length; i++) {
            if (i != 0) {
                writer.writeChar(',');
            }
            writer.writeShort(values[i]);
        }
        writer.writeChar(']');
    }
}
