package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuItemWrapperICS;

/**
 * A platform {@link android.view.MenuItem} that forwards every call to a {@link CompatMenuItem}
 * (AppCompat's {@link MenuItemWrapperICS}).
 */
public class MenuItemWrapper extends MenuItemWrapperICS {

    /** Wraps {@code item}; {@code context} is used for its action providers and views. */
    public MenuItemWrapper(Context context, CompatMenuItem item) {
        super(context, item);
    }
}
