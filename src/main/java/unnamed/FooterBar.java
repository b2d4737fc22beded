package unnamed;

import android.widget.RadioGroup;

/**
 * The footer tab bar of the mf.v1 main screen: the same as TabBarController, under the names that
 * screen uses.
 */
public class FooterBar extends TabBarController {

    public FooterBar(RadioGroup group) {
        super(group);
    }

    /** Same as {@link #getTab(int)}. */
    public ActionContext getItem(int id) {
        return getTab(id);
    }

    /** Same as {@link #setCurrentId(int)}. */
    public void markChecked(int id) {
        setCurrentId(id);
    }

    /** Same as {@link #selectTab(String)}. */
    public void checkByKey(String key) {
        selectTab(key);
    }

    /** Same as {@link #selectId(int)}. */
    public void restoreChecked(int id) {
        selectId(id);
    }

    /** Same as {@link #updateTab(String)}. */
    public void updateTitle(String value) {
        updateTab(value);
    }
}
