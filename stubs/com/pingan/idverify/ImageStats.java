// Part of the stand-in for the ID-card SDK's native detector (com.pingan.idverify, the vendor's
// device-bound engine, not served by a registry): the plain image measures its detectors use.
package com.pingan.idverify;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Mean brightness, saturation, sharpness and bright-pixel share of a bitmap, over a grid of at
 * most 64 x 64 samples.
 */
final class ImageStats {
    final float brightness;
    final float saturation;
    final float sharpness;
    final float brightShare;

    ImageStats(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int sx = Math.max(1, w / 64), sy = Math.max(1, h / 64);
        float sum = 0, sat = 0, grad = 0, bright = 0;
        int n = 0;
        float[] hsv = new float[3];
        for (int y = 0; y < h; y += sy) {
            float prev = -1;
            for (int x = 0; x < w; x += sx) {
                int c = bitmap.getPixel(x, y);
                float l = 0.299f * Color.red(c) + 0.587f * Color.green(c) + 0.114f * Color.blue(c);
                Color.colorToHSV(c, hsv);
                sum += l;
                sat += hsv[1];
                bright += l > 240 ? 1 : 0;
                grad += prev < 0 ? 0 : Math.abs(l - prev);
                prev = l;
                n++;
            }
        }
        brightness = n == 0 ? 0 : sum / n;
        saturation = n == 0 ? 0 : sat / n;
        sharpness = n == 0 ? 0 : grad / n;
        brightShare = n == 0 ? 0 : bright / n;
    }
}
