package unnamed;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of the configuration file, or one part of a page: its attributes, its text and its
 * child parts. A page is found by its ATTR_ID attribute (PageStack.getPage). Its parts are the
 * child elements: TAG_ACTION children (by id) are its actions, TAG_SECTION children (by id) its
 * content sections, and the first TAG_NAVIGATION, TAG_TIPS and TAG_HEADER children its
 * navigation, tips and header. A header's style comes from its ATTR_* attributes.
 */
public class PageInfo {

    public static final String ATTR_ID = "id";
    public static final String ATTR_BACKGROUND_COLOR = "backgroundColor";
    public static final String ATTR_ALPHA = "alpha";
    public static final String ATTR_STATUS_BAR_STYLE = "statusBarStyle";
    public static final String TAG_ACTION = "action";
    public static final String TAG_SECTION = "section";
    public static final String TAG_NAVIGATION = "navigation";
    public static final String TAG_TIPS = "tips";
    public static final String TAG_HEADER = "header";
    public static final String TAG_LEFT = "left";
    public static final String TAG_LEFT2 = "left2";
    public static final String TAG_RIGHT = "right";
    public static final String TAG_RIGHT2 = "right2";
    public static final String TAG_RIGHT3 = "right3";
    public static final String TAG_TITLE = "title";

    public final Element element;
    public final DocumentHandler documentHandler;
    public final Map<String, String> attributes = new LinkedHashMap<>();
    public final List<PageInfo> children = new ArrayList<>();
    public String text;

    public PageInfo(Element element, DocumentHandler documentHandler) {
        this.element = element;
        this.documentHandler = documentHandler;
    }

    /**
     * Reads the element's attributes, its trimmed text and, recursively, its child elements;
     * returns this page.
     */
    public PageInfo parse() {
        attributes.clear();
        children.clear();
        NamedNodeMap map = element.getAttributes();
        for (int i = 0; map != null && i < map.getLength(); i++) {
            Attr attr = (Attr) map.item(i);
            attributes.put(attr.getName(), attr.getValue());
        }
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                // Action parts are ActionItems, so getActions hands out the page's own actions.
                Element child = (Element) node;
                children.add((TAG_ACTION.equals(child.getTagName()) ? new ActionItem(child, documentHandler)
                        : new PageInfo(child, documentHandler)).parse());
            }
        }
        String content = element.getTextContent();
        text = content == null ? null : content.trim();
        return this;
    }

    /** The element's tag name. */
    public String getTag() {
        return element.getTagName();
    }

    /** The id of the page or part (ATTR_ID), or null. */
    public String getId() {
        return get(ATTR_ID);
    }

    /** The value of the named attribute, or null. */
    public String get(String name) {
        return attributes.get(name);
    }

    /** The trimmed text of the element. */
    public String getText() {
        return text;
    }

    /** The child parts, in document order. */
    public List<PageInfo> getChildren() {
        return Collections.unmodifiableList(children);
    }

    /** The first child part with the tag, or null. */
    public PageInfo getChild(String tag) {
        for (PageInfo child : children) {
            if (tag.equals(child.getTag())) {
                return child;
            }
        }
        return null;
    }

    /**
     * The page's actions (TAG_ACTION children) by id, as ActionItem parts; an untyped map, since
     * the page's users read entries as their own item types.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Map getActions() {
        Map actions = new LinkedHashMap();
        for (PageInfo child : children) {
            if (TAG_ACTION.equals(child.getTag()) && child.getId() != null) {
                actions.put(child.getId(), child);
            }
        }
        return actions;
    }

    /** The content section (TAG_SECTION child) with the id, or null. */
    public PageInfo getSection(String id) {
        for (PageInfo child : children) {
            if (TAG_SECTION.equals(child.getTag()) && id != null && id.equals(child.getId())) {
                return child;
            }
        }
        return null;
    }

    /** The page's navigation part, or null. */
    public PageInfo getNavigation() {
        return getChild(TAG_NAVIGATION);
    }

    /** The page's tips part, or null. */
    public PageInfo getTips() {
        return getChild(TAG_TIPS);
    }

    /** The page's header part, or null. */
    public PageInfo getHeader() {
        return getChild(TAG_HEADER);
    }

    /**
     * The header style this part describes: background colour, opacity (0 to 255, 255 when unset
     * or not a number), status bar style, and the buttons of its TAG_LEFT, TAG_LEFT2, TAG_RIGHT,
     * TAG_RIGHT2, TAG_RIGHT3 and TAG_TITLE parts, with all its attributes as extras.
     */
    public PageConfig getStyle() {
        PageConfig style = new PageConfig();
        style.setBackgroundColor(get(ATTR_BACKGROUND_COLOR));
        style.setStatusBarStyle(get(ATTR_STATUS_BAR_STYLE));
        style.setLeftButton(getButton(TAG_LEFT));
        style.setLeft2Button(getButton(TAG_LEFT2));
        style.setRightButton(getButton(TAG_RIGHT));
        style.setRight2Button(getButton(TAG_RIGHT2));
        style.setRight3Button(getButton(TAG_RIGHT3));
        style.extras.putAll(attributes);
        style.setTitleButton(getButton(TAG_TITLE));
        String alpha = get(ATTR_ALPHA);
        if (alpha != null) {
            try {
                style.setAlpha(Math.max(0, Math.min(255, Integer.parseInt(alpha.trim()))));
            } catch (NumberFormatException e) {
                Logger2.warn("PageInfo", ATTR_ALPHA + " is not a number: " + alpha);
            }
        }
        return style;
    }

    /**
     * The menu entry of the first child part with the tag, read as ElementParser.readMenuItem
     * reads one (its child elements are its child entries); null when there is no such part.
     */
    public MenuItem2 getButton(String tag) {
        PageInfo part = getChild(tag);
        if (part == null) {
            return null;
        }
        ParseContext context = documentHandler != null ? documentHandler : new BasicDocumentHandler();
        return new ElementParser(part.element, context).readMenuItem(part.element);
    }
}
