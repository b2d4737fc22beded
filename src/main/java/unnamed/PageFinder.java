package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks up menu items by code in the loaded configuration. The result of the last lookup that
 * found anything stays cached.
 */
public class PageFinder {

    public static ArrayList<MenuItem2> cache;

    /** The items found by the last lookup that found any, or null. */
    public static synchronized ArrayList<MenuItem2> getCache() {
        return cache;
    }

    /**
     * The items of the list whose code equals the filter; an empty filter matches nothing. A
     * non-empty result is cached.
     */
    public static synchronized ArrayList<MenuItem2> find(List<MenuItem2> items, String filter) {
        ArrayList<MenuItem2> found = new ArrayList<>();
        if (items == null || filter == null || filter.isEmpty()) {
            return found;
        }
        for (MenuItem2 item : items) {
            if (item != null && filter.equals(item.getCode())) {
                found.add(item);
            }
        }
        if (!found.isEmpty()) {
            cache = found;
        }
        return found;
    }

    /** The owner of found items: the id of the current user. */
    public static String getOwner() {
        UserInfo user = HistoryManager.getCurrent();
        return user == null ? null : user.getUserId();
    }

    /**
     * Null when the item can be opened; otherwise why not: it has no code, or (when complete is
     * set) no text to show.
     */
    public static String describe(MenuItem2 item, boolean complete) {
        if (item == null) {
            return "no menu item";
        }
        if (item.getCode() == null || item.getCode().isEmpty()) {
            return "menu item without code";
        }
        if (complete && (item.getText() == null || item.getText().isEmpty())) {
            return "menu item " + item.getCode() + " without text";
        }
        return null;
    }
}
