package unnamed;

import androidx.core.view.NestedScrollingParent3;

/**
 * A typed nested-scroll parent that also reports how much of the unconsumed distance it took:
 * AndroidX's {@link NestedScrollingParent3} contract under the name {@link ViewParentCompat}
 * checks for.
 */
public interface ExtendedNestedScrollHost extends NestedScrollingParent3, NestedScrollHost {
}
