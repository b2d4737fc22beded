// Stand-in for the ID-card SDK's native window-pattern detector com.pingan.idverify.Window (the
// vendor's device-bound engine, not served by a registry); it loads no model.
package com.pingan.idverify;

import android.graphics.Bitmap;

/**
 * Checks the printed window pattern of a card: here, 1 when the image shows colour (mean
 * saturation of at least 0.1), 0 when it is grey.
 */
public class Window {

    public void nInit(String modelPath) {
    }

    public int nRun(Bitmap bitmap) {
        return new ImageStats(bitmap).saturation >= 0.1f ? 1 : 0;
    }

    public void nRelease() {
    }
}
