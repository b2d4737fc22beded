package unnamed;

/**
 * The detection settings an app hands in with its licence; verifyLicense stores them. Each starts
 * at the value the settings store reads when none is stored.
 */
public class LicenseInfo {

    private float cropPadding = 40f;
    private float outerMargin = 20f;
    private float innerMargin = 20f;
    private int minBrightness = 70;
    private int maxBrightness = 210;
    private int blurThreshold = 100;
    private float hologramThreshold = 1.6f;
    private float triangleHueThreshold = 0.5f;
    private float photoThreshold = 0.2f;

    public float getCropPadding() {
        return cropPadding;
    }

    public float getOuterMargin() {
        return outerMargin;
    }

    public float getInnerMargin() {
        return innerMargin;
    }

    public int getMinBrightness() {
        return minBrightness;
    }

    public int getMaxBrightness() {
        return maxBrightness;
    }

    public int getBlurThreshold() {
        return blurThreshold;
    }

    public float getHologramThreshold() {
        return hologramThreshold;
    }

    public float getTriangleHueThreshold() {
        return triangleHueThreshold;
    }

    public float getPhotoThreshold() {
        return photoThreshold;
    }

    /** The threshold of the photo check of the four images. */
    public void setPrimaryThreshold(float threshold) {
        this.photoThreshold = threshold;
    }

    /** The threshold of the triangle hue check of the four images. */
    public void setSecondaryThreshold(float threshold) {
        this.triangleHueThreshold = threshold;
    }
}
