package unnamed;

/**
 * The handler for configuration data that stands on its own (key-value items and references):
 * values are taken as they are written.
 */
public class BasicDocumentHandler extends DocumentHandler {

    /** Returns the value unchanged. */
    @Override
    protected String resolveValue(String raw) {
        return raw;
    }
}
