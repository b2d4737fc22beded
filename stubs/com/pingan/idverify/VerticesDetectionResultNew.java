// Stand-in for the ID-card SDK's native detector result com.pingan.idverify.VerticesDetectionResultNew
// (the vendor's device-bound engine, not served by a registry): the fields that callers read.
package com.pingan.idverify;

import android.graphics.Bitmap;

/**
 * What the edge detector found: the corners, the card cut out of the image, and the card side
 * (0 the front with the photo, 1 the back; anything else unknown).
 */
public class VerticesDetectionResultNew {
    public Vertices vertices;
    public Bitmap outImg;
    public int cardType;
}
