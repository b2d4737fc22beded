package unnamed;

/**
 * The handler for configuration files that build on the loaded key-value items (pages and menu
 * groups): a value that names a configured key is replaced by that key's value
 * (PageStack.resolve); any other value is taken as it is.
 */
public class ExtendedDocumentHandler extends DocumentHandler {

    /** The configured value of the key the raw value names, or the raw value itself. */
    @Override
    protected String resolveValue(String raw) {
        return PageStack.getInstance().resolve(raw);
    }
}
