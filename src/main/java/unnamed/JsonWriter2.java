package unnamed;

/**
 * Serializing session: owns the {@link JsonWriter} that {@link Serializer}s write into.
 */
public class JsonWriter2 {
    private final JsonWriter writer;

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

    /** Returns the text written so far. */
    @Override
    public String toString() {
        return writer.toString();
    }
}
