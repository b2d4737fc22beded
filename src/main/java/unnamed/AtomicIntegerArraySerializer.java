/*
 * Converts an AtomicIntegerArray to and from a JSON array of ints, acting as both the writer-side
 * Serializer and the reader-side JsonConverter through one shared INSTANCE.
 */
package unnamed;

import app.license.StringTable;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicIntegerArray;

public class AtomicIntegerArraySerializer implements Serializer, JsonConverter {

    public final static AtomicIntegerArraySerializer INSTANCE = new AtomicIntegerArraySerializer();

    @Override
    public void write(JsonWriter2 serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        JsonWriter out = serializer.getWriter();

        // A null array is written as a fixed table string when WriteNullListAsEmpty is on, and as
        // a JSON null otherwise.
        if (object == null) {
            if (out.isEnabled(SerializerFeature.WriteNullListAsEmpty)) {
                out.write(StringTable.get(2367));
            } else {
                out.writeNull();
            }
            return;
        }

        AtomicIntegerArray array = (AtomicIntegerArray) object;
        int len = array.length();

        out.append('[');
        // Elements are read one at a time rather than as one snapshot; the values 4 and 7 come out
        // as [4,7].
        for (int i = 0; i < len; ++i) {
            int val = array.get(i);
            if (i != 0) {
                out.writeChar(',');
            }
            out.writeInt(val);
        }
        out.append(']');
    }

    @Override
    public <T> T fromJson(JsonReader2 parser, Type type, Object fieldName) {
        // When the current token is 8, the lexer is advanced with nextToken(16) and null is
        // returned. Any other input is parsed as an array, and each entry is copied in as an int.
        if (parser.getLexer().token() == 8) {
            parser.getLexer().nextToken(16);
            return null;
        }

        ParsedArray array = new ParsedArray();
        parser.parseArray(array);

        AtomicIntegerArray atomicArray = new AtomicIntegerArray(array.size());
        for (int i = 0; i < array.size(); ++i) {
            int value = array.getIntValue(i);
            atomicArray.set(i, value);
        }

        return (T) atomicArray;
    }

    @Override
    public int getFeatures() {
        return 14;
    }
}
