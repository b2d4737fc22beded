package unnamed;

import android.graphics.PointF;

/**
 * One cubic Bézier segment of a shape: two control points and the vertex it ends at (it starts
 * where the previous segment, or the shape's initial point, ends).
 */
public class CubicCurveData {
    /** First control point. */
    public final PointF controlPoint1;
    /** Second control point. */
    public final PointF controlPoint2;
    /** End point of the segment. */
    public final PointF vertex;

    /**
     * Creates the segment from its two control points and its end vertex.
     */
    public CubicCurveData(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.vertex = vertex;
    }
}
