/*
 * Mutable result of an image detection. It holds two sets of corner points, a scale, the bitmap, a
 * quality or result code and a light value. A second set of accessors under the detector's names
 * (result code, image, vertices, relative vertices) simply delegates to the quality, bitmap,
 * corners and otherCorners accessors. A value written through either name therefore reads back
 * through both.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.PointF;

public final class ImageDetectionResult {

    public PointF[] corners;

    public PointF[] otherCorners;

    public float scale;

    public Bitmap bitmap;

    public int quality;

    /** The light value the quality inspection measured on the card image. */
    public float lightValue;

    /**
     * The no-argument form presets quality to 9999. Every other field keeps its Java default of
     * null or 0 until set.
     */
    public ImageDetectionResult() {
        quality = 9999;
    }

    /**
     * Sets only the quality, leaving the points, bitmap, scale and light value at their defaults.
     */
    public ImageDetectionResult(int quality) {
        this.quality = quality;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getQuality() {
        return quality;
    }

    public PointF[] getCorners() {
        return corners;
    }

    public PointF[] getOtherCorners() {
        return otherCorners;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    /**
     * Scale has no getter here and is read through the public field.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setCorners(PointF[] corners) {
        this.corners = corners;
    }

    public void setOtherCorners(PointF[] otherCorners) {
        this.otherCorners = otherCorners;
    }

    /** The detector's name for setQuality. */
    public void setResultCode(int resultCode) {
        setQuality(resultCode);
    }

    /** The detector's name for setBitmap. */
    public void setImage(Bitmap image) {
        setBitmap(image);
    }

    /** The detector's name for setCorners. */
    public void setVertices(PointF[] vertices) {
        setCorners(vertices);
    }

    /** The detector's name for setOtherCorners: the corners relative to the frame. */
    public void setRelativeVertices(PointF[] relativeVertices) {
        setOtherCorners(relativeVertices);
    }

    /**
     * Like scale, the light value is read back only through its public field.
     */
    public void setLightValue(float lightValue) {
        this.lightValue = lightValue;
    }

    /**
     * Read-side aliases mirror the setters: setResultCode(3) makes both getQuality() and
     * getResultCode() return 3.
     */
    public int getResultCode() {
        return getQuality();
    }

    public Bitmap getImage() {
        return getBitmap();
    }

    public PointF[] getVertices() {
        return getCorners();
    }

    public PointF[] getRelativeVertices() {
        return getOtherCorners();
    }
}
