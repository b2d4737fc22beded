/*
 * Abstract image-transform service with a replaceable static instance, plus a helper that checks
 * sample points against a BitGrid. clampPoints treats the array as x,y pairs. It pulls coordinates
 * that lie exactly one step outside the grid onto the edge and throws FormatException2 for
 * anything further out.
 */
package unnamed;

public abstract class ImageOps {
    /**
     * Mutable default implementation; getInstance returns whatever is assigned here at the time of
     * the call.
     */
    public static ImageOps instance = new ImageOpsImpl();

    public static void clampPoints(BitGrid image, float[] points) throws FormatException2 {
        int maxWidth = image.getWidth();
        int maxHeight = image.getHeight();
        // 从前向后把恰好越界一格的坐标收回边界内，遇到无需调整的点即停止
        boolean nudged = true;
        // points must have even length, since each step reads i + 1. The casts truncate toward
        // zero: -0.5 becomes 0 and passes untouched, while -1.7 becomes -1 and is set to 0.
        for (int i = 0; i < points.length && nudged; i += 2) {
            int xSource = (int) points[i];
            int ySource = (int) points[i + 1];
            if (xSource < -1 || xSource > maxWidth || ySource < -1 || ySource > maxHeight) {
                throw FormatException2.getInstance();
            }
            // Example with width 10: pair (10, 3) becomes (9, 3) and the scan continues. The next
            // pair (4, 5) needs no change and ends the scan, so pairs between where the two scans
            // stop are not range-checked.
            nudged = false;
            if (xSource == -1) {
                points[i] = 0.0f;
                nudged = true;
            } else if (xSource == maxWidth) {
                points[i] = (float) (maxWidth - 1);
                nudged = true;
            }
            if (ySource == -1) {
                points[i + 1] = 0.0f;
                nudged = true;
            } else if (ySource == maxHeight) {
                points[i + 1] = (float) (maxHeight - 1);
                nudged = true;
            }
        }
        // 再从后向前做同样的检查
        nudged = true;
        for (int i2 = points.length - 2; i2 >= 0 && nudged; i2 -= 2) {
            int xSource2 = (int) points[i2];
            int ySource2 = (int) points[i2 + 1];
            if (xSource2 < -1 || xSource2 > maxWidth || ySource2 < -1 || ySource2 > maxHeight) {
                throw FormatException2.getInstance();
            }
            nudged = false;
            if (xSource2 == -1) {
                points[i2] = 0.0f;
                nudged = true;
            } else if (xSource2 == maxWidth) {
                points[i2] = (float) (maxWidth - 1);
                nudged = true;
            }
            if (ySource2 == -1) {
                points[i2 + 1] = 0.0f;
                nudged = true;
            } else if (ySource2 == maxHeight) {
                points[i2 + 1] = (float) (maxHeight - 1);
                nudged = true;
            }
        }
    }

    public static ImageOps getInstance() {
        return instance;
    }

    public abstract BitGrid applyFloatTransform(BitGrid image, int resultWidth, int resultHeight, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, float x5, float y5, float x6, float y6, float x7, float y7, float x8, float y8) throws FormatException2;

    public abstract BitGrid applyTransform(BitGrid image, int resultWidth, int resultHeight, TransformParams transformParams) throws FormatException2;
}
