package unnamed;

/**
 * Collects JSON text in memory, with a mask of {@link SerializerFeature}s that serializers consult.
 */
public class JsonWriter {
    private final StringBuilder buffer = new StringBuilder();
    private int features;

    /** Creates a writer with the given features on. */
    public JsonWriter(SerializerFeature... enabled) {
        for (SerializerFeature feature : enabled) {
            config(feature, true);
        }
    }

    /** Turns a feature on or off. */
    public void config(SerializerFeature feature, boolean state) {
        if (state) {
            features |= feature.mask;
        } else {
            features &= ~feature.mask;
        }
    }

    /** Tells whether the feature is on. */
    public boolean isEnabled(SerializerFeature feature) {
        return (features & feature.mask) != 0;
    }

    /** Appends text as it is; null appends nothing. */
    public void write(String text) {
        if (text != null) {
            buffer.append(text);
        }
    }

    /** Appends the null literal. */
    public void writeNull() {
        buffer.append("null");
    }

    /** Appends one character. */
    public void writeChar(char c) {
        buffer.append(c);
    }

    /** Appends one character. */
    public void write(char c) {
        buffer.append(c);
    }

    /** Appends one character and returns this writer. */
    public JsonWriter append(char c) {
        buffer.append(c);
        return this;
    }

    /** Appends an int in decimal. */
    public void writeInt(int value) {
        buffer.append(value);
    }

    /** Appends a short in decimal. */
    public void writeShort(short value) {
        buffer.append(value);
    }

    /** Appends a property name in double quotes, with quotes and backslashes escaped, and a colon. */
    public void writeFieldName(String name) {
        buffer.append('"');
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == '"' || c == '\\') {
                buffer.append('\\');
            }
            buffer.append(c);
        }
        buffer.append('"').append(':');
    }

    /** Returns the text written so far. */
    @Override
    public String toString() {
        return buffer.toString();
    }
}
