package unnamed;

/**
 * Serializing session: owns the {@link OutputWriter} that {@link Serializer}s write into.
 */
public class JsonWriter2 {
    private final OutputWriter writer;

    /** Creates a session writing into a new writer with no features on. */
    public JsonWriter2() {
        this(new OutputWriter());
    }

    /** Creates a session writing into the given writer. */
    public JsonWriter2(OutputWriter writer) {
        this.writer = writer;
    }

    /** Returns the writer that receives the text. */
    public OutputWriter getWriter() {
        return writer;
    }

    /** Returns the text written so far. */
    @Override
    public String toString() {
        return writer.toString();
    }
}
