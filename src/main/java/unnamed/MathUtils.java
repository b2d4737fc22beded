package unnamed;

import android.graphics.PointF;

/**
 * Small geometry helpers for the animation parsers.
 */
public final class MathUtils {

    private MathUtils() {
    }

    /**
     * Returns a new point that is the sum of {@code a} and {@code b}; neither argument changes.
     */
    public static PointF addPoints(PointF a, PointF b) {
        return new PointF(a.x + b.x, a.y + b.y);
    }
}
