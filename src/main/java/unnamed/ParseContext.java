package unnamed;

import org.w3c.dom.Element;

/**
 * What the element parsers of a configuration document (ElementParser and its subclasses) read
 * the document through: child lookup, attribute values, element text, and the parsing of a
 * group list.
 */
public interface ParseContext {

    /** The first child element of parent with the tag name, or null. */
    Element findChild(Element parent, String tag);

    /** The element's value of the named attribute, or null when it has none. */
    String getAttribute(Element element, String name);

    /** The element's text content, trimmed; null when it has none. */
    String getText(Element element);

    /**
     * Finds the first child of parent with the tag and parses it as a group list: a GroupRoot
     * whose groups are the child's child elements. Null when parent has no such child.
     */
    Object parseElement(String tag, Element parent) throws XmlParseException;
}
