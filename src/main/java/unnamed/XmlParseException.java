package unnamed;

/**
 * A configuration document could not be read: it is not well-formed XML, it could not be read
 * from its stream, or an element lacks what its parser needs.
 */
public class XmlParseException extends Exception {

    private static final long serialVersionUID = 1L;

    public XmlParseException(String message) {
        super(message);
    }

    public XmlParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
