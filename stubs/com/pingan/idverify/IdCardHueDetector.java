// Stand-in for the ID-card SDK's native detector com.pingan.idverify.IdCardHueDetector (the vendor's
// device-bound engine, not served by a registry); it loads no model. Each check is a plain measure.
package com.pingan.idverify;

import android.graphics.Bitmap;

import java.util.List;

/**
 * The card checks: brightness, blur, bright spots, grey copies, and the similarity scores of two
 * images (1 minus their difference in mean brightness and saturation, 0 to 1).
 */
public class IdCardHueDetector {

    public void loadHueModels(String outModel, String innerModel) {
    }

    public void nLoadHologramModel(String model, String config) {
    }

    public int nCalcBrightness(Bitmap bitmap) {
        return Math.round(new ImageStats(bitmap).brightness);
    }

    /** 0 when sharp (mean step of at least 4), 1 when blurred. */
    public int nCalcBlurriness03(Bitmap bitmap) {
        return new ImageStats(bitmap).sharpness >= 4 ? 0 : 1;
    }

    public int nCalcBlurriness18(Bitmap bitmap) {
        return nCalcBlurriness03(bitmap);
    }

    /** True when more than a twentieth of the image is near white. */
    public boolean nCheckBrightSpot03(Bitmap bitmap) {
        return new ImageStats(bitmap).brightShare > 0.05f;
    }

    public boolean nCheckBrightSpot18(Bitmap bitmap) {
        return nCheckBrightSpot03(bitmap);
    }

    /** True when the image is grey (mean saturation under 0.05). */
    public boolean nIsGrayCopy(Bitmap bitmap, List<Vertices> vertices) {
        return new ImageStats(bitmap).saturation < 0.05f;
    }

    public boolean nIsGrayCopy18(Bitmap bitmap, List<Vertices> vertices) {
        return nIsGrayCopy(bitmap, vertices);
    }

    public float nGetTriangleHueValue(Bitmap first, Bitmap second) {
        return similarity(first, second);
    }

    public float nCalcMinPhoto(Bitmap first, Bitmap second) {
        return similarity(first, second);
    }

    public float nCalcHologram(Bitmap a, Bitmap b, Bitmap c, Bitmap d) {
        return Math.min(similarity(a, c), similarity(b, d));
    }

    /** 1 when the two images differ (the grating changes with the angle), else 0. */
    public int nCalcGrating(Bitmap first, Bitmap second) {
        return similarity(first, second) < 1f ? 1 : 0;
    }

    public float[] nCalcIdCard(Bitmap a, Bitmap b, Bitmap c, String model8, String model12) {
        return new float[] {similarity(a, b), similarity(a, c)};
    }

    private static float similarity(Bitmap first, Bitmap second) {
        ImageStats a = new ImageStats(first), b = new ImageStats(second);
        return Math.max(0f, 1f - Math.abs(a.brightness - b.brightness) / 255f - Math.abs(a.saturation - b.saturation));
    }
}
