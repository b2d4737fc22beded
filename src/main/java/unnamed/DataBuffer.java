package unnamed;

/**
 * The bytes that an {@link OutputSink} is handed to write.
 */
public class DataBuffer {
}
