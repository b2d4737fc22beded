package unnamed;

import org.w3c.dom.Element;

/**
 * A reference entry of the configuration data: a key (ATTR_KEY) that refers to another
 * configuration entry or resource (ATTR_REF, or the element's text).
 */
public class XmlRefParser extends ElementParser {

    public static final String ATTR_KEY = "key";
    public static final String ATTR_REF = "ref";

    public String key;
    public String target;

    public XmlRefParser(Element element, ParseContext context) {
        super(element, context);
    }

    /**
     * Reads key and target; returns this.
     *
     * @throws XmlParseException when the element has no key
     */
    public XmlRefParser parse() throws XmlParseException {
        key = attr(ATTR_KEY);
        if (key == null) {
            throw new XmlParseException("reference has no " + ATTR_KEY);
        }
        target = attr(ATTR_REF);
        if (target == null) {
            target = text();
        }
        return this;
    }

    /** The reference's key. */
    public String getKey() {
        return key;
    }

    /** What the key refers to, or null. */
    public String getTarget() {
        return target;
    }
}
