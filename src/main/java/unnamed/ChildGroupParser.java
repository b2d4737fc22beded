package unnamed;

import org.w3c.dom.Element;

import java.util.ArrayList;

/**
 * One group of menu entries below the top-level groups: each child element of its element is an
 * entry (MenuItem2, see ElementParser.readMenuItem).
 */
public class ChildGroupParser extends ElementParser {

    public final ArrayList<MenuItem2> items = new ArrayList<>();

    public ChildGroupParser(Element element, ParseContext context) {
        super(element, context);
    }

    /**
     * Reads the entries; returns this.
     *
     * @throws XmlParseException when an entry has no code
     */
    public ChildGroupParser parse() throws XmlParseException {
        items.clear();
        for (Element e = XmlParser.nextElement(element.getFirstChild()); e != null; e = XmlParser.nextElement(e.getNextSibling())) {
            MenuItem2 item = readMenuItem(e);
            if (item.getCode() == null) {
                throw new XmlParseException("menu entry <" + e.getTagName() + "> has no " + ATTR_CODE);
            }
            items.add(item);
        }
        return this;
    }

    /** The entries, in document order. */
    public ArrayList<MenuItem2> getItems() {
        return items;
    }
}
