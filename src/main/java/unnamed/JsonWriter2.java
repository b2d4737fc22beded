package unnamed;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Serializing session: owns the {@link JsonWriter} that {@link Serializer}s write into.
 */
public class JsonWriter2 {
    private final JsonWriter writer;
    private SerializeContext context;
    private int indent;

    /** Creates a session writing into a new writer with no features on. */
    public JsonWriter2() {
        this(new JsonWriter());
    }

    /** Creates a session writing into the given writer. */
    public JsonWriter2(JsonWriter writer) {
        this.writer = writer;
    }

    /** Returns the writer that receives the text. */
    public JsonWriter getWriter() {
        return writer;
    }

    /** Tells whether the feature is on in the writer. */
    public boolean isEnabled(SerializerFeature feature) {
        return writer.isEnabled(feature);
    }

    /**
     * Writes text as a JSON string: in double quotes, with quotes and backslashes escaped and
     * control characters as unicode escapes. Null writes the null literal.
     */
    public void write(String text) {
        if (text == null) {
            writer.writeNull();
            return;
        }
        writer.writeChar('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"' || c == '\\') {
                writer.writeChar('\\');
                writer.writeChar(c);
            } else if (c < 0x20) {
                writer.write(String.format("\\u%04x", (int) c));
            } else {
                writer.writeChar(c);
            }
        }
        writer.writeChar('"');
    }

    /**
     * Writes any value: text, numbers and booleans as such, maps as objects, lists and arrays as
     * arrays, and other objects as beans.
     */
    public void write(Object value) throws IOException {
        if (value == null) {
            writer.writeNull();
        } else if (value instanceof CharSequence || value instanceof Character) {
            write(value.toString());
        } else if (value instanceof Class) {
            write(((Class<?>) value).getName());
        } else if (value instanceof Number || value instanceof Boolean) {
            writer.write(value.toString());
        } else if (value instanceof Enum) {
            EnumWriter.INSTANCE.write(this, value, null, null);
        } else if (value instanceof Map) {
            writer.writeChar('{');
            boolean first = true;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!first) {
                    writer.writeChar(',');
                }
                writer.writeFieldName(String.valueOf(entry.getKey()));
                write(entry.getValue());
                first = false;
            }
            writer.writeChar('}');
        } else if (value instanceof Iterable || value.getClass().isArray()) {
            writer.writeChar('[');
            if (value instanceof Iterable) {
                boolean first = true;
                for (Object item : (Iterable<?>) value) {
                    if (!first) {
                        writer.writeChar(',');
                    }
                    write(item);
                    first = false;
                }
            } else {
                for (int i = 0; i < Array.getLength(value); i++) {
                    if (i > 0) {
                        writer.writeChar(',');
                    }
                    write(Array.get(value, i));
                }
            }
            writer.writeChar(']');
        } else {
            new BeanSerializer(value.getClass()).write(this, value, null, null);
        }
    }

    /** The context of the object being written, or null at the top. */
    public SerializeContext getContext() {
        return context;
    }

    /** Enters the object, written under fieldName within parent. */
    public void setContext(SerializeContext parent, Object object, Object fieldName, int features) {
        context = new SerializeContext(parent, object, fieldName, features);
    }

    /** Leaves the object, back to its parent's context. */
    public void restoreContext(SerializeContext parent) {
        context = parent;
    }

    /** True when the object is being written already, further out: writing it again would not end. */
    public boolean containsReference(Object object) {
        return contextOf(object) != null;
    }

    /** Writes a reference to the object, by the path where it is being written. */
    public void pushReference(Object object) {
        SerializeContext target = contextOf(object);
        writer.writeChar('{');
        writer.writeFieldName("$ref");
        write(target != null ? target.toString() : "$");
        writer.writeChar('}');
    }

    private SerializeContext contextOf(Object object) {
        for (SerializeContext c = context; c != null; c = c.parent) {
            if (c.object == object) {
                return c;
            }
        }
        return null;
    }

    /** True when objects are written with their class name. */
    public boolean isWriteClassName(Type fieldType, Object object) {
        return isEnabled(SerializerFeature.WriteClassName);
    }

    public void incrementIndent() {
        indent++;
    }

    public void decrementIndent() {
        indent--;
    }

    /** Starts a new line at the current indent. */
    public void println() {
        writer.writeChar('\n');
        for (int i = 0; i < indent; i++) {
            writer.writeChar('\t');
        }
    }

    /** Returns the text written so far. */
    @Override
    public String toString() {
        return writer.toString();
    }
}
