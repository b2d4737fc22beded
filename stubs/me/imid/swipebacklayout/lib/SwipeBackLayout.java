// Stand-in for the SwipeBackLayout library's me.imid.swipebacklayout.lib.SwipeBackLayout (not
// served by a registry): only the members the app calls. A swipe from an enabled edge, past a
// third of the width, closes the activity.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds an activity's content and closes the activity on a swipe from its tracked edge.
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;

    private final Activity activity;
    private int edgeFlags = EDGE_LEFT;
    private int edgeSize = 20;
    private boolean enabled = true;
    private float downX = -1;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    public void setEdgeSize(int size) {
        edgeSize = size;
    }

    public void setEnableGesture(boolean enable) {
        enabled = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            boolean left = (edgeFlags & EDGE_LEFT) != 0 && event.getX() <= edgeSize;
            boolean right = (edgeFlags & EDGE_RIGHT) != 0 && event.getX() >= getWidth() - edgeSize;
            downX = enabled && (left || right) ? event.getX() : -1;
        }
        return downX >= 0 && event.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (downX >= 0 && event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (Math.abs(event.getX() - downX) > getWidth() / 3f) {
                activity.finish();
            }
            downX = -1;
        }
        return downX >= 0;
    }
}
