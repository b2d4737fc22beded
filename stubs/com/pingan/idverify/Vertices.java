// Stand-in for the ID-card SDK's native detector type com.pingan.idverify.Vertices (the vendor's
// device-bound engine, not served by a registry): the four corners of a card, x0, y0 ... x3, y3.
package com.pingan.idverify;

/**
 * Four corners as eight floats, top-left, top-right, bottom-right, bottom-left.
 */
public class Vertices {
    private final float[] raw;

    public Vertices(float[] raw) {
        this.raw = raw;
    }

    /** Wraps eight floats; null for anything else. */
    public static Vertices wrapper(float[] vertices) {
        return vertices != null && vertices.length == 8 ? new Vertices(vertices.clone()) : null;
    }

    public float[] getRawVertices() {
        return raw.clone();
    }
}
