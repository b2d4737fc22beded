// Stand-in for the face SDK's math helper com.pingan.ai.MathUtils (part of the vendor's liveness
// SDK, not served by a registry): only the members the SDK calls.
package com.pingan.ai;

import android.graphics.PointF;

import java.util.List;

/**
 * Extremes of sample lists, the distance of two points and landmarks as a flat array.
 */
public class MathUtils {

    /** The largest value; 0 for an empty list. */
    public static float max(List<Float> values) {
        float max = values.isEmpty() ? 0f : values.get(0);
        for (Float v : values) {
            max = Math.max(max, v);
        }
        return max;
    }

    /** The smallest value; 0 for an empty list. */
    public static float min(List<Float> values) {
        float min = values.isEmpty() ? 0f : values.get(0);
        for (Float v : values) {
            min = Math.min(min, v);
        }
        return min;
    }

    /** The distance from (x1, y1) to (x2, y2). */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /** The points as x0, y0, x1, y1, ...; an empty array for none. */
    public static float[] toPositions(PointF[] points) {
        if (points == null) {
            return new float[0];
        }
        float[] positions = new float[points.length * 2];
        for (int i = 0; i < points.length; i++) {
            positions[2 * i] = points[i].x;
            positions[2 * i + 1] = points[i].y;
        }
        return positions;
    }
}
