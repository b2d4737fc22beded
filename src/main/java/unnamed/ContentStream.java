package unnamed;

/**
 * A value that a {@link StreamFactory} opens.
 */
public abstract class ContentStream extends InputSource {
}
