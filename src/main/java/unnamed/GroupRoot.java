package unnamed;

import org.w3c.dom.Element;

import java.util.ArrayList;

/**
 * The list of top-level menu groups: each child element of its element is one group
 * (GroupItem), whose code, text and icon are its attributes and whose entries are its own child
 * elements.
 */
public class GroupRoot extends ElementParser {

    public final ArrayList<GroupItem> items = new ArrayList<>();

    public GroupRoot(Element element, ParseContext context) {
        super(element, context);
    }

    /** Reads the groups; returns this. */
    public GroupRoot parse() {
        items.clear();
        forEachChild(element, null, new ElementVisitor() {
            @Override
            public void visit(Element child) {
                final GroupItem group = new GroupItem();
                group.code = context.getAttribute(child, ATTR_CODE);
                group.text = context.getAttribute(child, ATTR_TEXT);
                group.icon = context.getAttribute(child, ATTR_ICON);
                forEachChild(child, null, new ElementVisitor() {
                    @Override
                    public void visit(Element entry) {
                        group.children.add(readMenuItem(entry));
                    }
                });
                items.add(group);
            }
        });
        return this;
    }

    /** The groups, in document order. */
    public ArrayList<GroupItem> getItems() {
        return items;
    }
}
