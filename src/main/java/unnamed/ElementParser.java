package unnamed;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import java.util.HashMap;

/**
 * Base of the parsers that turn one element of a configuration document into an object. It holds
 * the element and the ParseContext that values are read through, and reads menu entries
 * (MenuItem2) the same way for every subclass.
 */
public class ElementParser {

    /** Attribute names of a menu entry; any other attribute goes into its extras. */
    public static final String ATTR_CODE = "code";
    public static final String ATTR_TEXT = "text";
    public static final String ATTR_ICON = "icon";
    public static final String ATTR_TYPE = "type";
    public static final String ATTR_TARGET = "target";
    public static final String ATTR_URL = "url";
    public static final String ATTR_TAG = "tag";

    public final Element element;
    public final ParseContext context;

    /** Visits the child elements found by forEachChild. */
    public interface ElementVisitor {
        void visit(Element element);
    }

    public ElementParser(Element element, ParseContext context) {
        this.element = element;
        this.context = context;
    }

    /**
     * Calls the visitor for each child element of parent with the tag name, in document order; a
     * null tag visits every child element.
     */
    public void forEachChild(Element parent, String tag, ElementVisitor visitor) {
        if (parent == null) {
            return;
        }
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && (tag == null || tag.equals(((Element) node).getTagName()))) {
                visitor.visit((Element) node);
            }
        }
    }

    /** This element's value of the attribute, through the context; null when absent. */
    public String attr(String name) {
        return context.getAttribute(element, name);
    }

    /** This element's trimmed text, through the context; null when it has none. */
    public String text() {
        return context.getText(element);
    }

    /**
     * A menu entry from an element: code, text, icon, type, target, url and tag from the
     * attributes of those names (text falls back to the element's own text), the other
     * attributes as extras, and the child elements as child entries.
     */
    public MenuItem2 readMenuItem(Element e) {
        final MenuItem2 item = new MenuItem2();
        item.setCode(context.getAttribute(e, ATTR_CODE));
        String text = context.getAttribute(e, ATTR_TEXT);
        if (text == null && !hasChildElements(e)) {
            text = context.getText(e);
        }
        item.setText(text);
        item.setIcon(context.getAttribute(e, ATTR_ICON));
        item.setType(context.getAttribute(e, ATTR_TYPE));
        item.setTarget(context.getAttribute(e, ATTR_TARGET));
        item.setActionUrl(context.getAttribute(e, ATTR_URL));
        item.setTag(context.getAttribute(e, ATTR_TAG));
        NamedNodeMap attributes = e.getAttributes();
        for (int i = 0; attributes != null && i < attributes.getLength(); i++) {
            String name = ((Attr) attributes.item(i)).getName();
            if (!isItemAttribute(name)) {
                if (item.extras == null) {
                    item.extras = new HashMap<>();
                }
                item.extras.put(name, context.getAttribute(e, name));
            }
        }
        forEachChild(e, null, new ElementVisitor() {
            @Override
            public void visit(Element child) {
                item.addChild(readMenuItem(child));
            }
        });
        return item;
    }

    /** Whether the element has any child element. */
    public static boolean hasChildElements(Element e) {
        for (Node node = e.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                return true;
            }
        }
        return false;
    }

    private static boolean isItemAttribute(String name) {
        return ATTR_CODE.equals(name) || ATTR_TEXT.equals(name) || ATTR_ICON.equals(name) || ATTR_TYPE.equals(name)
                || ATTR_TARGET.equals(name) || ATTR_URL.equals(name) || ATTR_TAG.equals(name);
    }
}
