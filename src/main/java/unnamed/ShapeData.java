package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * A path shape: the point it starts at, whether it closes back to that point, and the cubic
 * curves that follow each other from it.
 */
public class ShapeData {
    /** Point the first curve starts from. */
    public PointF initialPoint;
    /** Whether the shape is closed. */
    public boolean closed;
    /** The curves in drawing order. */
    public List<CubicCurveData> curves;

    /**
     * Creates an empty open shape at the origin, to be filled in later.
     */
    public ShapeData() {
        this(new PointF(), false, new ArrayList<CubicCurveData>());
    }

    /**
     * Creates the shape from its initial point, closed flag and curves.
     */
    public ShapeData(PointF initialPoint, boolean closed, List<CubicCurveData> curves) {
        this.initialPoint = initialPoint;
        this.closed = closed;
        this.curves = curves;
    }

    /**
     * Sets this shape to the one between start and end at the progress, 0 to 1, point by point;
     * it has as many curves as the shorter of the two, and is closed when either is.
     */
    public void interpolate(ShapeData start, ShapeData end, float progress) {
        closed = start.closed || end.closed;
        int count = Math.min(start.curves.size(), end.curves.size());
        while (curves.size() > count) {
            curves.remove(curves.size() - 1);
        }
        while (curves.size() < count) {
            curves.add(new CubicCurveData(new PointF(), new PointF(), new PointF()));
        }
        lerp(initialPoint, start.initialPoint, end.initialPoint, progress);
        for (int i = 0; i < count; i++) {
            CubicCurveData from = start.curves.get(i);
            CubicCurveData to = end.curves.get(i);
            CubicCurveData curve = curves.get(i);
            lerp(curve.controlPoint1, from.controlPoint1, to.controlPoint1, progress);
            lerp(curve.controlPoint2, from.controlPoint2, to.controlPoint2, progress);
            lerp(curve.vertex, from.vertex, to.vertex, progress);
        }
    }

    private static void lerp(PointF out, PointF from, PointF to, float progress) {
        out.set(from.x + (to.x - from.x) * progress, from.y + (to.y - from.y) * progress);
    }
}
