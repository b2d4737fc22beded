package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuWrapperICS;

/**
 * A platform {@link android.view.Menu} that forwards every call to a {@link CompatMenu},
 * wrapping the items and sub-menus it hands out (AppCompat's {@link MenuWrapperICS}).
 */
public class MenuWrapper extends MenuWrapperICS {

    /** Wraps {@code menu}; {@code context} is used for the wrappers of its items. */
    public MenuWrapper(Context context, CompatMenu menu) {
        super(context, menu);
    }
}
