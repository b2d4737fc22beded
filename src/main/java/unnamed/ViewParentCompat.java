/*
 * Passes nested-scroll and fling callbacks from a child to its parent. A parent that implements
 * NestedScrollHost gets the type-aware call. Any other parent gets the platform ViewParent method,
 * but only when type is 0; other types are dropped. An AbstractMethodError from a parent that
 * lacks the platform method is caught, and the call returns false or does nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import app.license.StringTable;

public final class ViewParentCompat {
    /**
     * Returns false when the parent lacks onNestedFling, which is read as the fling not being
     * consumed.
     */
    public static boolean nestedFling(ViewParent parent, View child, float velocityX, float velocityY, boolean consumed) {
        try {
            return parent.onNestedFling(child, velocityX, velocityY, consumed);
        } catch (AbstractMethodError e) {
            new StringBuilder().append(StringTable.get(12831)).append(parent).append(StringTable.get(12832));
            return false;
        }
    }

    public static boolean nestedPreFling(ViewParent parent, View child, float velocityX, float velocityY) {
        try {
            return parent.onNestedPreFling(child, velocityX, velocityY);
        } catch (AbstractMethodError e) {
            new StringBuilder().append(StringTable.get(12833)).append(parent).append(StringTable.get(12834));
            return false;
        }
    }

    public static void nestedPreScroll(ViewParent parent, View child, int dx, int dy, int[] consumed, int type) {
        // A host parent receives every type; a plain parent is called only for type 0, and any
        // other type is silently ignored.
        if (parent instanceof NestedScrollHost) {
            ((NestedScrollHost) parent).onNestedPreScroll(child, dx, dy, consumed, type);
        } else if (type == 0) {
            try {
                parent.onNestedPreScroll(child, dx, dy, consumed);
            } catch (AbstractMethodError e) {
                new StringBuilder().append(StringTable.get(12835)).append(parent).append(StringTable.get(12836));
            }
        }

    }

    public static void nestedScroll(ViewParent parent, View child, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        // An extended host receives the consumed array itself and is left to update it.
        if (parent instanceof ExtendedNestedScrollHost) {
            ((ExtendedNestedScrollHost) parent).onNestedScroll(child, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
            return;
        }
        // For any other parent, all unconsumed distance is added to consumed before dispatch, as
        // though the parent took it all. For example, consumed {0, 0} with dxUnconsumed 5 and
        // dyUnconsumed -3 becomes {5, -3}.
        consumed[0] = consumed[0] + dxUnconsumed;
        consumed[1] = consumed[1] + dyUnconsumed;
        if (parent instanceof NestedScrollHost) {
            ((NestedScrollHost) parent).onNestedScroll(child, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        } else if (type == 0) {
            try {
                parent.onNestedScroll(child, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
            } catch (AbstractMethodError e) {
                new StringBuilder().append(StringTable.get(12837)).append(parent).append(StringTable.get(12838));
            }
        }
    }

    public static void nestedScrollAccepted(ViewParent parent, View child, View source, int axes, int type) {
        if (parent instanceof NestedScrollHost) {
            ((NestedScrollHost) parent).onNestedScrollAccepted(child, source, axes, type);
        } else if (type == 0) {
            try {
                parent.onNestedScrollAccepted(child, source, axes);
            } catch (AbstractMethodError e) {
                new StringBuilder().append(StringTable.get(12839)).append(parent).append(StringTable.get(12840));
            }
        }

    }

    /**
     * Returns false for a plain parent with a non-zero type, or when the parent lacks the method,
     * so nested scrolling does not start.
     */
    public static boolean startNestedScroll(ViewParent parent, View child, View target, int axes, int type) {
        if (parent instanceof NestedScrollHost) {
            return ((NestedScrollHost) parent).onStartNestedScroll(child, target, axes, type);
        }
        if (type == 0) {
            try {
                return parent.onStartNestedScroll(child, target, axes);
            } catch (AbstractMethodError e) {
                new StringBuilder().append(StringTable.get(12841)).append(parent).append(StringTable.get(12842));
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * As elsewhere, a non-host parent is told to stop only for type 0.
     */
    public static void stopNestedScroll(ViewParent parent, View child, int type) {
        if (parent instanceof NestedScrollHost) {
            ((NestedScrollHost) parent).onStopNestedScroll(child, type);
        } else if (type == 0) {
            try {
                parent.onStopNestedScroll(child);
            } catch (AbstractMethodError e) {
                new StringBuilder().append(StringTable.get(12843)).append(parent).append(StringTable.get(12844));
            }
        }
    }
}
