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
}
