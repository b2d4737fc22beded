package unnamed;

import android.graphics.Path;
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

    /**
     * Sets the path to the shape: from its initial point along each cubic curve, closed when the
     * shape is.
     */
    public static void toPath(ShapeData shapeData, Path outPath) {
        outPath.reset();
        PointF initialPoint = shapeData.initialPoint;
        outPath.moveTo(initialPoint.x, initialPoint.y);
        for (CubicCurveData curve : shapeData.curves) {
            outPath.cubicTo(curve.controlPoint1.x, curve.controlPoint1.y, curve.controlPoint2.x, curve.controlPoint2.y,
                    curve.vertex.x, curve.vertex.y);
        }
        if (shapeData.closed) {
            outPath.close();
        }
    }
}
