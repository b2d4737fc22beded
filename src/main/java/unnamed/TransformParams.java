package unnamed;

import com.google.zxing.common.PerspectiveTransform;

/**
 * A perspective transform between two quadrilaterals, which maps points of a sampled grid onto
 * the image. Computed by zxing's {@link PerspectiveTransform}.
 */
public final class TransformParams {

    private final PerspectiveTransform transform;

    private TransformParams(PerspectiveTransform transform) {
        this.transform = transform;
    }

    /**
     * The transform that maps the quadrilateral (x0p, y0p) ... (x3p, y3p) onto the quadrilateral
     * (x0, y0) ... (x3, y3).
     */
    public static TransformParams quadrilateralToQuadrilateral(float x0, float y0, float x1, float y1,
            float x2, float y2, float x3, float y3, float x0p, float y0p, float x1p, float y1p,
            float x2p, float y2p, float x3p, float y3p) {
        return new TransformParams(PerspectiveTransform.quadrilateralToQuadrilateral(
                x0, y0, x1, y1, x2, y2, x3, y3, x0p, y0p, x1p, y1p, x2p, y2p, x3p, y3p));
    }

    /** Transforms in place the points stored as x, y pairs in {@code points}. */
    public void transformPoints(float[] points) {
        transform.transformPoints(points);
    }
}
