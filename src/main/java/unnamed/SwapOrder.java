/*
 * Optionally swaps the outer points of a point array in place.
 */
package unnamed;

import com.google.zxing.ResultPoint;

/**
 * Handles swapping the order of two points.
 */
public final class SwapOrder {
    private final boolean reversed;

    public SwapOrder(boolean reversed) {
        this.reversed = reversed;
    }

    /**
     * Does nothing unless reversed and the array has at least three points; the middle point never
     * moves.
     */
    public void swapFirstAndThird(ResultPoint[] points) {
        if (reversed && points != null && points.length >= 3) {
            ResultPoint point = points[0];
            points[0] = points[2];
            points[2] = point;
        }
    }
}
