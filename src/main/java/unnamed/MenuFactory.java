/*
 * Wraps compat menu objects so they can be used as the platform Menu, MenuItem and SubMenu types;
 * each call returns a new wrapper.
 */
package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

public final class MenuFactory {
    public static Menu createMenu(Context context, CompatMenu menu) {
        return new MenuWrapper(context, menu);
    }

    public static MenuItem createMenuItem(Context context, CompatMenuItem item) {
        return new MenuItemWrapper(context, item);
    }

    public static SubMenu createSubMenu(Context context, CompatSubMenu subMenu) {
        return new SubMenuWrapper(context, subMenu);
    }
}
