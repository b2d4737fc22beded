package unnamed;

import java.util.List;

/**
 * A node of the configured menu tree: a group or an entry, with its code, its text and its
 * children (none for a plain entry).
 */
public interface MenuNode {

    /** The code that names the node. */
    String getCode();

    /** The text shown for the node. */
    String getText();

    /** The child nodes, or null when there are none. */
    List<? extends MenuNode> getChildren();
}
