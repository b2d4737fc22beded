package unnamed;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * One key-value item of the configuration data. The key is the element's ATTR_KEY attribute, or
 * its tag name when it has none; the value is its ATTR_VALUE attribute, or its text. An item
 * with an ATTR_URL attribute also describes an action (getExtra), whose variables are the item's
 * other attributes (a version profile's version, update kind and tip, for ProfileReader).
 */
public class XmlItemParser extends ElementParser {

    public static final String ATTR_KEY = "key";
    public static final String ATTR_VALUE = "value";
    public static final String ATTR_NAME = "name";

    public String key;
    public String value;
    public ActionContext extra;

    public XmlItemParser(Element element, ParseContext context) {
        super(element, context);
    }

    /** Reads key, value and extra; returns this. */
    public XmlItemParser parse() throws XmlParseException {
        key = attr(ATTR_KEY);
        if (key == null) {
            key = element.getTagName();
        }
        value = attr(ATTR_VALUE);
        if (value == null) {
            value = text();
        }
        String url = attr(ATTR_URL);
        if (url != null) {
            extra = new ActionContext(url);
            extra.setCode(key);
            extra.setType(attr(ATTR_TYPE));
            extra.setName(attr(ATTR_NAME));
            NamedNodeMap attributes = element.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                String name = attributes.item(i).getNodeName();
                if (!name.equals(ATTR_KEY) && !name.equals(ATTR_VALUE) && !name.equals(ATTR_URL)
                        && !name.equals(ATTR_TYPE) && !name.equals(ATTR_NAME)) {
                    extra.putVariable(name, attr(name));
                }
            }
        } else {
            extra = null;
        }
        return this;
    }

    /** The item's key. */
    public String getKey() {
        return key;
    }

    /** The item's value, or null. */
    public String getValue() {
        return value;
    }

    /** The action the item describes, or null when it has no ATTR_URL. */
    public Object getExtra() {
        return extra;
    }
}
