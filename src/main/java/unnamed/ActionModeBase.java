/*
 * Abstract contextual action mode. Subclasses supply the menu, inflater, title, subtitle, custom
 * view, focus flag, finish and invalidate, while the base only stores a caller-set tag and a
 * title-optional hint. The nested Callback receives the mode in its create, prepare, item-click
 * and destroy hooks.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class ActionModeBase {
    /**
     * Both fields are public, and the getter and setter pairs below only read and write them, so
     * assigning them directly has the same effect.
     */
    public boolean titleOptional;
    public Object tag;

    public Object getTag() {
        return tag;
    }

    public boolean isTitleOptional() {
        return titleOptional;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setTitleOptionalHint(boolean titleOptional) {
        this.titleOptional = titleOptional;
    }

    public abstract boolean isUiFocusable();

    public abstract Menu getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getTitle();

    public abstract CharSequence getSubtitle();

    public abstract View getCustomView();

    public abstract void finish();

    public abstract void invalidate();

    public abstract void setTitle(CharSequence title);

    public abstract void setTitle(int resId);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setSubtitle(int resId);

    public abstract void setCustomView(View view);

    public interface Callback {

        boolean onCreateActionMode(ActionModeBase mode, Menu menu);

        boolean onPrepareActionMode(ActionModeBase mode, Menu menu);

        boolean onActionItemClicked(ActionModeBase mode, MenuItem item);

        void onDestroyActionMode(ActionModeBase mode);
    }
}
