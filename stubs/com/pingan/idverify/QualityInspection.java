// Stand-in for the ID-card SDK's native quality check com.pingan.idverify.QualityInspection (the
// vendor's device-bound engine, not served by a registry): plain measures of the given image.
package com.pingan.idverify;

import android.graphics.Bitmap;

/**
 * Light and blur values of an image.
 */
public class QualityInspection {

    /** The mean brightness, 0 to 255. */
    public float nlightGetLightValue(Bitmap bitmap) {
        return new ImageStats(bitmap).brightness;
    }

    /** The mean brightness step between neighbouring samples: higher is sharper. */
    public float nLightGetBlurValue(Bitmap bitmap) {
        return new ImageStats(bitmap).sharpness;
    }
}
