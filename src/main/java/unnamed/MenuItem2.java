package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One entry of a menu: a function in the function list, a header button, a banner entry. It has
 * a code, a text, an icon, its kind of action and what that action leads to, and may have child
 * entries (a group, or a button that opens a popup).
 *
 * <p>The callers know several fields by more than one name; each alias is noted on the field and
 * reads or writes that same field.
 */
public class MenuItem2 implements MenuNode, Serializable {

    private static final long serialVersionUID = 1L;

    /** The code naming the entry (alias: getMenuKey). */
    public String code;
    /** The text shown. */
    public String text;
    /** The icon address (aliases: getIconUrl, getImageUrl/setImageUrl). */
    public String icon;
    /** The kind of action a tap runs (aliases: getActionType, getRedirectType). */
    public String type;
    /** What the entry targets, e.g. a login state or a page marker (aliases: getUrl, getMenuType). */
    public String target;
    /** The address a tap opens. */
    public String actionUrl;
    /** Which variant among its siblings the entry is (aliases: getLoginState, getKind). */
    public String tag;
    /** The id of the user the entry was found for. */
    public String owner;
    /** Style and other extra attributes by name (alias: getStyle). */
    public HashMap<String, String> extras;
    /** The child entries (alias: getSubItems), or null. */
    public ArrayList<MenuItem2> children;

    /** Returns the code. */
    @Override
    public String getCode() {
        return code;
    }

    /** Returns the code. */
    public String getMenuKey() {
        return code;
    }

    /** Sets the code. */
    public void setCode(String code) {
        this.code = code;
    }

    /** Returns the text. */
    @Override
    public String getText() {
        return text;
    }

    /** Sets the text. */
    public void setText(String text) {
        this.text = text;
    }

    /** Returns the icon address. */
    public String getIcon() {
        return icon;
    }

    /** Returns the icon address. */
    public String getIconUrl() {
        return icon;
    }

    /** Returns the icon address. */
    public String getImageUrl() {
        return icon;
    }

    /** Sets the icon address. */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /** Sets the icon address. */
    public void setImageUrl(String imageUrl) {
        this.icon = imageUrl;
    }

    /** Returns the kind of action. */
    public String getType() {
        return type;
    }

    /** Returns the kind of action. */
    public String getActionType() {
        return type;
    }

    /** Returns the kind of action. */
    public String getRedirectType() {
        return type;
    }

    /** Sets the kind of action. */
    public void setType(String type) {
        this.type = type;
    }

    /** Returns the target. */
    public String getTarget() {
        return target;
    }

    /** Returns the target. */
    public String getUrl() {
        return target;
    }

    /** Returns the target. */
    public String getMenuType() {
        return target;
    }

    /** Sets the target. */
    public void setTarget(String target) {
        this.target = target;
    }

    /** Returns the address a tap opens. */
    public String getActionUrl() {
        return actionUrl;
    }

    /** Sets the address a tap opens. */
    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    /** Returns the variant tag. */
    public String getTag() {
        return tag;
    }

    /** Returns the variant tag, which tells the login state the entry is for. */
    public String getLoginState() {
        return tag;
    }

    /** Returns the variant tag. */
    public String getKind() {
        return tag;
    }

    /** Sets the variant tag. */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /** Returns the owner's user id. */
    public String getOwner() {
        return owner;
    }

    /** Sets the owner's user id. */
    public void setOwner(String owner) {
        this.owner = owner;
    }

    /** Returns the extra attributes; never null. */
    public Map<String, String> getExtras() {
        if (extras == null) {
            extras = new HashMap<>();
        }
        return extras;
    }

    /** Returns the extra attributes, which hold the style; never null. */
    public Map<String, String> getStyle() {
        return getExtras();
    }

    /** Returns the child entries, or null. */
    @Override
    public ArrayList<MenuItem2> getChildren() {
        return children;
    }

    /** Returns the child entries, or null. */
    public List<MenuItem2> getSubItems() {
        return children;
    }

    /** Sets the child entries. */
    public void setChildren(ArrayList<MenuItem2> children) {
        this.children = children;
    }

    /** Appends a child entry. */
    public void addChild(MenuItem2 child) {
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(child);
    }

    /** Whether the entry has child entries. */
    public boolean hasSubMenu() {
        return children != null && !children.isEmpty();
    }

    /** Whether a tap can open the child entries: the same as {@link #hasSubMenu()}. */
    public boolean isExpandable() {
        return hasSubMenu();
    }

    /** Whether a tap can open the child entries in a popup: the same as {@link #hasSubMenu()}. */
    public boolean isPopupEnabled() {
        return hasSubMenu();
    }

    @Override
    public String toString() {
        return "MenuItem2[code=" + code + ", text=" + text + "]";
    }
}
