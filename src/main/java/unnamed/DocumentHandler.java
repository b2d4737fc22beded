package unnamed;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads the elements of a configuration document for its parsers (XmlParser and the element
 * parsers). Subclasses decide how a raw attribute or text value becomes the value the parsers
 * see (resolveValue).
 */
public abstract class DocumentHandler implements ParseContext {

    /**
     * Turns a raw value from the document into the value handed to the parsers; never called with
     * null.
     */
    protected abstract String resolveValue(String raw);

    /** The first child element of parent with the tag name, or null. */
    @Override
    public Element findChild(Element parent, String tag) {
        if (parent == null || tag == null) {
            return null;
        }
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && tag.equals(((Element) node).getTagName())) {
                return (Element) node;
            }
        }
        return null;
    }

    /** The element's value of the named attribute after resolveValue; null when it has none. */
    @Override
    public String getAttribute(Element element, String name) {
        if (element == null || name == null) {
            return null;
        }
        Attr attr = element.getAttributeNode(name);
        return attr == null ? null : resolveValue(attr.getValue());
    }

    /** The element's trimmed text content after resolveValue; null when it has none. */
    @Override
    public String getText(Element element) {
        if (element == null) {
            return null;
        }
        String text = element.getTextContent();
        if (text == null) {
            return null;
        }
        text = text.trim();
        return text.length() == 0 ? null : resolveValue(text);
    }

    /** The first child of parent with the tag, parsed as a GroupRoot; null when there is none. */
    @Override
    public Object parseElement(String tag, Element parent) throws XmlParseException {
        Element child = findChild(parent, tag);
        if (child == null) {
            return null;
        }
        return new GroupRoot(child, this).parse();
    }
}
