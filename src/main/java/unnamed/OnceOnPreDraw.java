/*
 * Runs an action once, just before the view's next draw, and then unregisters itself.
 * waitForPreDraw registers the same object as both a pre-draw listener and an attach-state
 * listener. detach removes both, and it is triggered either by the first onPreDraw or by the view
 * leaving its window, in which case the action never runs. observer is refreshed on attach because
 * a view's ViewTreeObserver can change.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public class OnceOnPreDraw implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public final View view;
    public ViewTreeObserver observer;
    public final Runnable action;

    public static OnceOnPreDraw waitForPreDraw(View view, Runnable action) {
        OnceOnPreDraw onPreDraw = new OnceOnPreDraw(view, action);
        view.getViewTreeObserver().addOnPreDrawListener(onPreDraw);
        view.addOnAttachStateChangeListener(onPreDraw);
        return onPreDraw;
    }

    public OnceOnPreDraw(View view, Runnable action) {
        this.view = view;
        this.observer = view.getViewTreeObserver();
        this.action = action;
    }

    public void detach() {
        // An observer that is no longer alive cannot be used for removal, so the view's current
        // observer is asked instead.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        view.removeOnAttachStateChangeListener(this);
    }

    @Override
    public boolean onPreDraw() {
        detach();
        action.run();
        // Returning true lets the current draw go ahead.
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        this.observer = view.getViewTreeObserver();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        detach();
    }
}
