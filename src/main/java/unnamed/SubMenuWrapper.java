package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;


/**
 * A platform {@link SubMenu} that forwards every call to a {@link CompatSubMenu}: the menu calls
 * as {@link MenuWrapper}, the header calls to the sub-menu itself.
 */
public class SubMenuWrapper extends MenuWrapper implements SubMenu {

    private final Context context;

    private final CompatSubMenu subMenu;

    /** Wraps {@code subMenu}; {@code context} is used for the wrappers of its items. */
    public SubMenuWrapper(Context context, CompatSubMenu subMenu) {
        super(context, subMenu);
        this.context = context;
        this.subMenu = subMenu;
    }

    /** Sets the header title from a string resource. */
    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        subMenu.setHeaderTitle(titleRes);
        return this;
    }

    /** Sets the header title. */
    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        subMenu.setHeaderTitle(title);
        return this;
    }

    /** Sets the header icon from a drawable resource. */
    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        subMenu.setHeaderIcon(iconRes);
        return this;
    }

    /** Sets the header icon. */
    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        subMenu.setHeaderIcon(icon);
        return this;
    }

    /** Uses {@code view} as the whole header. */
    @Override
    public SubMenu setHeaderView(View view) {
        subMenu.setHeaderView(view);
        return this;
    }

    /** Removes the header title, icon and view. */
    @Override
    public void clearHeader() {
        subMenu.clearHeader();
    }

    /** Sets the icon of the item that opens this sub-menu, from a drawable resource. */
    @Override
    public SubMenu setIcon(int iconRes) {
        subMenu.setIcon(iconRes);
        return this;
    }

    /** Sets the icon of the item that opens this sub-menu. */
    @Override
    public SubMenu setIcon(Drawable icon) {
        subMenu.setIcon(icon);
        return this;
    }

    /** Returns the item that opens this sub-menu, wrapped when it is a support item. */
    @Override
    public MenuItem getItem() {
        MenuItem item = subMenu.getItem();
        if (item instanceof CompatMenuItem) {
            return new MenuItemWrapper(context, (CompatMenuItem) item);
        }
        return item;
    }
}
