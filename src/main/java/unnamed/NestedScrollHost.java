package unnamed;

import androidx.core.view.NestedScrollingParent2;

/**
 * A parent that takes nested-scroll callbacks with an input type (touch or fling): AndroidX's
 * {@link NestedScrollingParent2} contract under the name {@link ViewParentCompat} checks for.
 */
public interface NestedScrollHost extends NestedScrollingParent2 {
}
