package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The tab bar of the main screen: a RadioGroup whose buttons are the tabs. Each tab has a key
 * (the button's tag when it has a text tag, else the button's resource name) and an action, the
 * ActionContext of the page it shows (type and url are the key, unless the configuration
 * (PageStack) holds a url for the key). The controller keeps apart the checked button and the
 * tab whose page is shown now (the current id), since the screen may refuse a tab and go back.
 */
public class TabBarController {

    public final RadioGroup group;
    /** Each tab's key by button id, in the order of the buttons. */
    public final Map<Integer, String> keys = new LinkedHashMap<>();
    /** Each tab's action by button id. */
    public final Map<Integer, ActionContext> tabs = new LinkedHashMap<>();
    /** The id of the tab whose page is shown now; -1 before any. */
    public int currentId = -1;

    public TabBarController(RadioGroup group) {
        this.group = group;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (!(child instanceof CompoundButton) || child.getId() == View.NO_ID) {
                continue;
            }
            String key = keyOf(child);
            ActionContext action = new ActionContext(PageStack.getInstance().get(key, key));
            action.setType(key);
            keys.put(child.getId(), key);
            tabs.put(child.getId(), action);
        }
    }

    /** The key of a tab button: its text tag, or else its resource name. */
    public static String keyOf(View button) {
        Object tag = button.getTag();
        if (tag instanceof CharSequence && tag.toString().length() > 0) {
            return tag.toString();
        }
        try {
            return button.getResources().getResourceEntryName(button.getId());
        } catch (Resources.NotFoundException e) {
            return String.valueOf(button.getId());
        }
    }

    /** Sets the listener told when another tab is checked. */
    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        group.setOnCheckedChangeListener(listener);
    }

    /** The action of the tab with this button id, or null when there is no such tab. */
    public ActionContext getTab(int id) {
        return tabs.get(id);
    }

    /** The key of the tab with this button id, or null. */
    public String getKey(int id) {
        return keys.get(id);
    }

    /** The button id of the tab with this key, or -1. */
    public int findId(String key) {
        for (Map.Entry<Integer, String> entry : keys.entrySet()) {
            if (entry.getValue().equals(key)) {
                return entry.getKey();
            }
        }
        return -1;
    }

    /** The id of the checked button, or -1 when none is checked. */
    public int getCheckedId() {
        return group.getCheckedRadioButtonId();
    }

    /** The id of the tab whose page is shown now, or -1. */
    public int getCurrentId() {
        return currentId;
    }

    /** Records the tab whose page is now shown, and checks its button if it is not checked. */
    public void setCurrentId(int id) {
        currentId = id;
        if (id != -1 && getCheckedId() != id && tabs.containsKey(id)) {
            checkButton(id);
        }
    }

    /** Checks the first tab. */
    public void selectDefault() {
        if (!tabs.isEmpty()) {
            selectId(tabs.keySet().iterator().next());
        }
    }

    /** Checks the tab with this button id; an unknown id checks the first tab. */
    public void selectId(int id) {
        if (!tabs.containsKey(id)) {
            if (id != -1 && !tabs.isEmpty()) {
                selectDefault();
            }
            return;
        }
        checkButton(id);
    }

    /**
     * Checks the tab's button as a tap does, so the listener hears of it once (RadioGroup.check
     * tells it twice, and the screen would build the page twice).
     */
    public void checkButton(int id) {
        ((CompoundButton) group.findViewById(id)).setChecked(true);
    }

    /** Checks the tab with this key; an unknown key checks the first tab. */
    public void selectTab(String key) {
        int id = findId(key);
        if (id == -1) {
            selectDefault();
        } else {
            selectId(id);
        }
    }

    /**
     * Acts on a tab value from a link or a page: a tab key checks that tab; a JSON object of tab
     * key to title gives those tabs new titles. Anything else is ignored.
     */
    public void updateTab(String value) {
        if (value == null || value.length() == 0) {
            return;
        }
        int id = findId(value);
        if (id != -1) {
            selectId(id);
            return;
        }
        try {
            JSONObject titles = new JSONObject(value);
            Iterator<String> names = titles.keys();
            while (names.hasNext()) {
                String key = names.next();
                int tabId = findId(key);
                View button = tabId == -1 ? null : group.findViewById(tabId);
                if (button instanceof CompoundButton) {
                    ((CompoundButton) button).setText(titles.optString(key));
                }
            }
        } catch (JSONException e) {
            Logger2.warn("TabBarController", "not a tab: " + value);
        }
    }
}
