package unnamed;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An action of a configured page (a PageInfo.TAG_ACTION part), such as the page's banner. Its
 * ATTR_CODE names where its pages come from (empty for a banner of fixed pages), ATTR_URL the
 * address of its menu. Its parameters are its attributes and its TAG_PARAM parts (ATTR_NAME,
 * ATTR_VALUE). Its fixed pages are its TAG_ITEM parts and its menu entries its TAG_MENU parts.
 * The pages fetched for it later replace the fixed ones (setItems).
 */
public class ActionItem extends PageInfo {

    /** Id of the action used when the one asked for is missing. */
    public static final String DEFAULT_KEY = "default";

    public static final String ATTR_CODE = "code";
    public static final String ATTR_URL = "url";
    public static final String ATTR_NAME = "name";
    public static final String ATTR_VALUE = "value";
    public static final String ATTR_URL_EN = "url_en";
    public static final String ATTR_TYPE = "type";
    public static final String ATTR_VERSION = "version";
    public static final String ATTR_TITLE = "title";
    public static final String ATTR_LINK = "link";
    public static final String ATTR_TEXT = "text";
    public static final String ATTR_ICON = "icon";
    public static final String ATTR_TARGET = "target";
    public static final String TAG_PARAM = "param";
    public static final String TAG_ITEM = "item";
    public static final String TAG_MENU = "menu";

    /** The pages set with setItems; null while the configured ones apply. */
    public ArrayList<UpgradeInfo> items;

    public ActionItem(Element element, DocumentHandler documentHandler) {
        super(element, documentHandler);
    }

    /** Reads the part anew (see PageInfo.parse); pages set earlier give way to the configured ones. */
    @Override
    public PageInfo parse() {
        items = null;
        return super.parse();
    }

    /** Where the action's pages come from; null for a banner of fixed pages. */
    public String getCode() {
        return get(ATTR_CODE);
    }

    /** The address of the action's menu; null when it has none. */
    public String getUrl() {
        return get(ATTR_URL);
    }

    /** The action's parameters: its attributes, then its TAG_PARAM parts by name. */
    public Map<String, String> getParams() {
        Map<String, String> params = new LinkedHashMap<>(attributes);
        for (PageInfo child : children) {
            if (TAG_PARAM.equals(child.getTag()) && child.get(ATTR_NAME) != null) {
                String value = child.get(ATTR_VALUE);
                params.put(child.get(ATTR_NAME), value != null ? value : child.getText());
            }
        }
        return params;
    }

    /**
     * The action's pages: the ones set last with setItems, else the configured TAG_ITEM parts
     * (type, url, url_en, version, title and link attributes). A new list each call.
     */
    public ArrayList<UpgradeInfo> getItems() {
        if (items != null) {
            return new ArrayList<>(items);
        }
        ArrayList<UpgradeInfo> result = new ArrayList<>();
        for (PageInfo child : children) {
            if (TAG_ITEM.equals(child.getTag())) {
                UpgradeInfo item = new UpgradeInfo();
                item.setType(child.get(ATTR_TYPE));
                item.setUrl(child.get(ATTR_URL));
                item.setUrlEn(child.get(ATTR_URL_EN));
                item.setVersion(child.get(ATTR_VERSION));
                item.setTitle(child.get(ATTR_TITLE));
                item.setLink(child.get(ATTR_LINK));
                result.add(item);
            }
        }
        return result;
    }

    /** Replaces the action's pages (for example with the ones fetched for it); null restores the configured ones. */
    public void setItems(ArrayList<UpgradeInfo> items) {
        this.items = items == null ? null : new ArrayList<>(items);
    }

    /**
     * The action's menu entries, from its TAG_MENU parts (code, text, icon, type, target and url
     * as action address). A new list each call.
     */
    public ArrayList<MenuItem2> getMenuItems() {
        ArrayList<MenuItem2> result = new ArrayList<>();
        for (PageInfo child : children) {
            if (TAG_MENU.equals(child.getTag())) {
                MenuItem2 item = new MenuItem2();
                item.setCode(child.get(ATTR_CODE));
                item.setText(child.get(ATTR_TEXT) != null ? child.get(ATTR_TEXT) : child.getText());
                item.setIcon(child.get(ATTR_ICON));
                item.setType(child.get(ATTR_TYPE));
                item.setTarget(child.get(ATTR_TARGET));
                item.setActionUrl(child.get(ATTR_URL));
                result.add(item);
            }
        }
        return result;
    }
}
