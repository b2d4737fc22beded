package unnamed;

/**
 * The time limit of an {@link OutputSink}.
 */
public class SinkTimeout {
}
