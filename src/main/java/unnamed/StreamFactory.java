package unnamed;

/**
 * Opens a value, reporting a failure unchecked.
 */
public interface StreamFactory {
    ContentStream openOrThrow();
}
