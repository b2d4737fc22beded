package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The click listener of the generated view bindings: ButterKnife's debouncing listener, which
 * lets one click through per frame. A subclass handles the click in doClick or, by default
 * from doClick, in onViewClick; it overrides one of the two.
 */
public abstract class ViewClickListener extends DebouncingOnClickListener {

    /** Handles a let-through click: runs {@link #onViewClick(View)}. */
    @Override
    public void doClick(View v) {
        onViewClick(v);
    }

    /** Handles a let-through click of the view; subclasses that keep doClick override this. */
    public void onViewClick(View v) {
    }
}
