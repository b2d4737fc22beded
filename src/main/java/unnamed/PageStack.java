package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's loaded configuration: key-value items, page entries, the menu groups and items, item
 * extras and references. XmlConfigLoader fills it from the configuration files; the rest of the
 * app reads values by key.
 */
public class PageStack {

    private static PageStack instance;

    public final Map<String, String> items = new HashMap<>();
    public final List<PageInfo> pages = new ArrayList<>();
    public final List<Object> extras = new ArrayList<>();
    public final List<XmlRefParser> references = new ArrayList<>();
    public ArrayList<GroupItem> topLevelItems;
    public ArrayList<MenuItem2> firstChildItems;

    public static synchronized PageStack getInstance() {
        if (instance == null) {
            instance = new PageStack();
        }
        return instance;
    }

    /** Stores one configuration value; a later value for the same key replaces the earlier. */
    public synchronized void putItem(String key, String value) {
        items.put(key, value);
    }

    /** The value configured for the key, or null. */
    public synchronized String getValue(String key) {
        return items.get(key);
    }

    /** Same as getValue. */
    public String get(String key) {
        return getValue(key);
    }

    /** The value configured for the key, or defaultValue when there is none. */
    public synchronized String get(String key, String defaultValue) {
        String value = items.get(key);
        return value == null ? defaultValue : value;
    }

    /** Same as get(key, defaultValue). */
    public String getValueOrDefault(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    /** The text configured for the key; the key itself when none is configured. */
    public String getText(String key) {
        return get(key, key);
    }

    /**
     * A value that names a configuration key is replaced by that key's value; any other value is
     * returned as it is.
     */
    public String resolve(String value) {
        if (value == null) {
            return null;
        }
        return get(value, value);
    }

    /** Same as resolve: the address configured under the key, or the key itself. */
    public String getPath(String key) {
        return resolve(key);
    }

    /**
     * Adds a page entry. A null entry starts a new page set: the pages loaded before are dropped,
     * since a new configuration file replaces them.
     */
    public synchronized void addPage(PageInfo page) {
        if (page == null) {
            pages.clear();
        } else {
            pages.add(page);
        }
    }

    /**
     * The page with the id (PageInfo.getId), the latest added when several have it; null when none
     * has.
     */
    public synchronized PageInfo getPage(String id) {
        if (id == null) {
            return null;
        }
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (id.equals(pages.get(i).getId())) {
                return pages.get(i);
            }
        }
        return null;
    }

    /** Sets the top-level menu groups. */
    public synchronized void setTopLevelItems(ArrayList<GroupItem> groups) {
        this.topLevelItems = groups;
    }

    /** The top-level menu groups of the current configuration; null before one is loaded. */
    public synchronized ArrayList<GroupItem> getCurrent() {
        return topLevelItems;
    }

    /** Sets the menu items (the first children of the groups). */
    public synchronized void setFirstChildItems(ArrayList<MenuItem2> menuItems) {
        this.firstChildItems = menuItems;
    }

    /** The menu items of the current configuration; null before one is loaded. */
    public synchronized ArrayList<MenuItem2> getItems() {
        return firstChildItems;
    }

    /** The menu items searched by PageFinder; the same list as getItems. */
    public ArrayList<MenuItem2> getPath() {
        return getItems();
    }

    /**
     * Keeps the extra data of a configuration item; an action replaces the earlier one with the
     * same code (the item's key), as a later value replaces the earlier.
     */
    public synchronized void putExtra(Object extra) {
        if (extra instanceof ActionContext && ((ActionContext) extra).getCode() != null) {
            for (int i = 0; i < extras.size(); i++) {
                if (extras.get(i) instanceof ActionContext
                        && ((ActionContext) extra).getCode().equals(((ActionContext) extras.get(i)).getCode())) {
                    extras.set(i, extra);
                    return;
                }
            }
        }
        if (extra != null) {
            extras.add(extra);
        }
    }

    /** Keeps a reference entry of the configuration. */
    public synchronized void addReference(XmlRefParser reference) {
        references.add(reference);
    }

    /**
     * The item extras that describe profiles (those that are ActionContexts), or null when the
     * configuration has none.
     */
    public synchronized ProfileCollection getProfiles() {
        ProfileCollection profiles = null;
        for (Object extra : extras) {
            if (extra instanceof ActionContext) {
                if (profiles == null) {
                    profiles = new ProfileCollection();
                }
                profiles.add((ActionContext) extra);
            }
        }
        return profiles;
    }
}
