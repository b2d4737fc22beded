package unnamed;

/**
 * The {@link ImageOps} in use: samples a square-module grid out of an image through a
 * perspective transform, taking each module's bit from the image pixel at its centre.
 */
public final class ImageOpsImpl extends ImageOps {

    /**
     * Maps the quadrilateral (x5, y5) ... (x8, y8) of the result grid onto the quadrilateral
     * (x1, y1) ... (x4, y4) of the image and samples through that transform.
     */
    @Override
    public BitGrid applyFloatTransform(BitGrid image, int resultWidth, int resultHeight,
            float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4,
            float x5, float y5, float x6, float y6, float x7, float y7, float x8, float y8)
            throws FormatException2 {
        TransformParams transform = TransformParams.quadrilateralToQuadrilateral(
                x1, y1, x2, y2, x3, y3, x4, y4, x5, y5, x6, y6, x7, y7, x8, y8);
        return applyTransform(image, resultWidth, resultHeight, transform);
    }

    /**
     * Builds a resultWidth x resultHeight grid whose bit (x, y) is the image's bit at the
     * transformed centre (x + 0.5, y + 0.5). A non-positive size, or a centre that falls outside
     * the image, throws {@link FormatException2}.
     */
    @Override
    public BitGrid applyTransform(BitGrid image, int resultWidth, int resultHeight,
            TransformParams transformParams) throws FormatException2 {
        if (resultWidth <= 0 || resultHeight <= 0) {
            throw FormatException2.getInstance();
        }
        BitGrid result = new BitGrid(resultWidth, resultHeight);
        float[] points = new float[2 * resultWidth];
        for (int y = 0; y < resultHeight; y++) {
            float yValue = y + 0.5f;
            for (int x = 0; x < points.length; x += 2) {
                points[x] = (x / 2) + 0.5f;
                points[x + 1] = yValue;
            }
            transformParams.transformPoints(points);
            clampPoints(image, points);
            try {
                for (int x = 0; x < points.length; x += 2) {
                    if (image.get((int) points[x], (int) points[x + 1])) {
                        result.set(x / 2, y);
                    }
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                // clampPoints checks only the ends of the row; a point inside it may still lie
                // outside the image.
                throw FormatException2.getInstance();
            }
        }
        return result;
    }
}
