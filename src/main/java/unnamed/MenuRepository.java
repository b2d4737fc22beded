package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.norronex.mf.app.XibApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The function menu of the all-functions screen: the configured groups turned into categories
 * (one MenuItem2 per group, its entries as children), and the user's own first category ("my
 * functions"), which the user edits and which is saved per user in the app's preferences.
 */
public final class MenuRepository {

    /** The preferences file of the saved categories. */
    public static final String PREFS_NAME = "menu_repository";
    /** The code of the tail entry, the "add" place kept last in the user's category. */
    public static final String TAIL_CODE = "menu_tail";
    /** The type of the tail entry; a tap on it opens nothing. */
    public static final String TAIL_TYPE = "tail";

    /** The user the menus were last loaded for. */
    public static String currentUser;
    /** The categories last loaded from the configuration. */
    public static ArrayList<MenuItem2> lastMenus;

    private MenuRepository() {
    }

    /**
     * Turns the configured groups (MenuNode objects; others are skipped) into categories for the
     * user, and remembers both for loadSavedRoot. Returns null when there are no groups.
     */
    public static synchronized ArrayList<MenuItem2> loadMenus(List<?> groups, String userId) {
        currentUser = userId;
        if (groups == null || groups.isEmpty()) {
            lastMenus = null;
            return null;
        }
        ArrayList<MenuItem2> categories = new ArrayList<>();
        for (Object group : groups) {
            if (group instanceof MenuNode) {
                MenuItem2 category = toItem((MenuNode) group);
                if (category.getChildren() == null) {
                    category.setChildren(new ArrayList<MenuItem2>());
                }
                categories.add(category);
            }
        }
        if (categories.isEmpty()) {
            lastMenus = null;
            return null;
        }
        lastMenus = categories;
        return categories;
    }

    /**
     * A copy of a node as a MenuItem2, with copies of its children; a MenuItem2 keeps all its
     * fields.
     */
    public static MenuItem2 toItem(MenuNode node) {
        MenuItem2 item;
        if (node instanceof MenuItem2) {
            MenuItem2 source = (MenuItem2) node;
            item = new MenuItem2();
            item.code = source.code;
            item.text = source.text;
            item.icon = source.icon;
            item.type = source.type;
            item.target = source.target;
            item.actionUrl = source.actionUrl;
            item.tag = source.tag;
            item.owner = source.owner;
            item.extras = source.extras == null ? null : new HashMap<>(source.extras);
        } else {
            item = new MenuItem2();
            item.setCode(node.getCode());
            item.setText(node.getText());
        }
        List<? extends MenuNode> children = node.getChildren();
        if (children != null) {
            ArrayList<MenuItem2> copies = new ArrayList<>();
            for (MenuNode child : children) {
                copies.add(toItem(child));
            }
            item.setChildren(copies);
        }
        return item;
    }

    /**
     * The user's saved first category, or null when the user saved none. Entries that the
     * configuration no longer has are dropped and the others take the configuration's current
     * text and icon; the tail entry stays last.
     */
    public static synchronized MenuItem2 loadSavedRoot() {
        String json = prefs().getString(keyOf(currentUser), null);
        if (json == null) {
            return null;
        }
        MenuItem2 root;
        try {
            root = new Gson().fromJson(json, MenuItem2.class);
        } catch (RuntimeException e) {
            Logger2.warn("MenuRepository", "saved menu unreadable: " + e);
            return null;
        }
        if (root == null) {
            return null;
        }
        if (root.getChildren() == null) {
            root.setChildren(new ArrayList<MenuItem2>());
        }
        if (lastMenus != null) {
            Map<String, MenuItem2> configured = new HashMap<>();
            for (MenuItem2 category : lastMenus) {
                if (category.getChildren() != null) {
                    for (MenuItem2 entry : category.getChildren()) {
                        if (entry.getCode() != null && !configured.containsKey(entry.getCode())) {
                            configured.put(entry.getCode(), entry);
                        }
                    }
                }
            }
            ArrayList<MenuItem2> kept = new ArrayList<>();
            for (MenuItem2 entry : root.getChildren()) {
                MenuItem2 current = configured.get(entry.getCode());
                if (current != null) {
                    kept.add(current);
                }
            }
            kept.add(createTailItem());
            root.setChildren(kept);
        }
        return root;
    }

    /**
     * Saves the category as the user's first category; commit true writes at once, false in the
     * background. Returns null on success, else a message for the user.
     */
    public static synchronized String saveRoot(MenuItem2 root, boolean commit) {
        if (root == null) {
            return "没有可保存的菜单";
        }
        String json;
        try {
            json = new Gson().toJson(root);
        } catch (RuntimeException e) {
            Logger2.warn("MenuRepository", "menu not saved: " + e);
            return "保存失败，请重试";
        }
        SharedPreferences.Editor editor = prefs().edit().putString(keyOf(currentUser), json);
        if (commit) {
            if (!editor.commit()) {
                return "保存失败，请重试";
            }
        } else {
            editor.apply();
        }
        return null;
    }

    /** A new tail entry: the "add" place kept last in the user's category. */
    public static MenuItem2 createTailItem() {
        MenuItem2 tail = new MenuItem2();
        tail.setCode(TAIL_CODE);
        tail.setType(TAIL_TYPE);
        tail.setText("");
        return tail;
    }

    /** The preference key of a user's saved category. */
    public static String keyOf(String userId) {
        return "root_" + (userId == null ? "" : userId);
    }

    private static SharedPreferences prefs() {
        return XibApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
