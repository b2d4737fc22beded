package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One top-level group of the configured function menu: its code, its text, its icon and its
 * entries.
 */
public class GroupItem implements MenuNode, Serializable {

    private static final long serialVersionUID = 1L;

    public String code;
    public String text;
    public String icon;
    public ArrayList<MenuItem2> children = new ArrayList<>();

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getText() {
        return text;
    }

    /** The group's icon address, or null. */
    public String getIcon() {
        return icon;
    }

    /** The group's entries, in document order; never null. */
    @Override
    public List<MenuItem2> getChildren() {
        return children;
    }

    @Override
    public String toString() {
        return "GroupItem[code=" + code + ", text=" + text + ", " + children.size() + " entries]";
    }
}
