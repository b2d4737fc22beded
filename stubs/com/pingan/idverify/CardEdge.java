// Stand-in for the ID-card SDK's native edge detector com.pingan.idverify.CardEdge (the vendor's
// device-bound engine, not served by a registry); it loads no model.
package com.pingan.idverify;

import android.graphics.Bitmap;

/**
 * Finds the card in a cut-out image: the bounding box of the pixels that differ from the corner
 * pixel's brightness by more than 32; the side is the front when the card's centre shows colour.
 * Null when nothing stands out.
 */
public class CardEdge {

    public void nInit(String modelPath, String fullModelPath) {
    }

    public VerticesDetectionResultNew nRun(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int bg = luma(bitmap.getPixel(0, 0));
        int x0 = w, y0 = h, x1 = -1, y1 = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (Math.abs(luma(bitmap.getPixel(x, y)) - bg) > 32) {
                    x0 = Math.min(x0, x); y0 = Math.min(y0, y);
                    x1 = Math.max(x1, x); y1 = Math.max(y1, y);
                }
            }
        }
        if (x1 < 0) {
            return null;
        }
        VerticesDetectionResultNew result = new VerticesDetectionResultNew();
        result.vertices = new Vertices(new float[] {x0, y0, x1, y0, x1, y1, x0, y1});
        result.outImg = Bitmap.createBitmap(bitmap, x0, y0, x1 - x0 + 1, y1 - y0 + 1);
        result.cardType = new ImageStats(result.outImg).saturation >= 0.1f ? 0 : 1;
        return result;
    }

    public void nRelease() {
    }

    private static int luma(int c) {
        return (299 * ((c >> 16) & 0xff) + 587 * ((c >> 8) & 0xff) + 114 * (c & 0xff)) / 1000;
    }
}
