package unnamed;

import android.graphics.Bitmap;
import android.graphics.PointF;

/**
 * Holds a detection result. Corners and bitmap start null and scale starts at 0; scale has only a
 * setter.
 */
public final class ImageDetectionResult {

    public PointF[] corners;

    public PointF[] otherCorners;

    public float scale;

    public Bitmap bitmap;

    public int quality;

    public ImageDetectionResult() {
        // The no-argument constructor starts quality at 9999.
        quality = 9999;
    }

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

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setCorners(PointF[] corners) {
        this.corners = corners;
    }

    public void setOtherCorners(PointF[] otherCorners) {
        this.otherCorners = otherCorners;
    }
}
