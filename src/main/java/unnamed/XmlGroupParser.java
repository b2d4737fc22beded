/*
 * Parses a group element into a root object and a list of child group results. load must run
 * before the getters: it parses the root through the context, then parses each matching child
 * element with ChildGroupParser and collects the results.
 */
package unnamed;

import app.license.StringTable;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class XmlGroupParser extends ElementParser {
    public List<ChildGroupParser> children;
    public GroupRoot root;

    public static ParseContext contextOf(XmlGroupParser p) {
        return p.context;
    }

    public XmlGroupParser(Element instance, ParseContext context) {
        super(instance, context);
        root = null;
        children = null;
    }

    public XmlGroupParser load() throws XmlParseException {
        this.root = (GroupRoot)this.context.parseElement(StringTable.get(8935), this.element);
        this.forEachChild(this.element,  StringTable.get(8936), new ElementParser.ElementVisitor() {
            @Override
            public void visit(Element element) {
            // The list is created only when a matching child exists. With none, children stays
            // null and getFirstChildItems returns null.
            if (XmlGroupParser.this.children == null) {
                XmlGroupParser.this.children = new ArrayList<>();
            }

            ChildGroupParser child = new ChildGroupParser(element, XmlGroupParser.contextOf(XmlGroupParser.this));

                try {
                    XmlGroupParser.this.children.add(child.parse());
                } catch (XmlParseException e) {
                    // A failing child clears everything collected so far, but later children are
                    // still parsed and added.
                    XmlGroupParser.this.children.clear();
                }

            }
        });
        return this;
    }

    public ArrayList<GroupItem> getTopLevelItems() {
        // Throws NullPointerException if load has not run, since root starts as null.
        return this.root.getItems();
    }

    public ArrayList<MenuItem2> getFirstChildItems() {
        return this.children != null && this.children.size() != 0 ? this.children.get(0).getItems() : null;
    }
}
