package unnamed;

import android.graphics.Point;

/**
 * Angles of the card's corners.
 */
public final class TriangleAngle {

    /** The angle at vertex between the rays to a and b, in degrees. */
    public static float calcAngle(Point vertex, Point a, Point b) {
        double ax = a.x - vertex.x, ay = a.y - vertex.y, bx = b.x - vertex.x, by = b.y - vertex.y;
        return (float) Math.toDegrees(Math.abs(Math.atan2(ax * by - ay * bx, ax * bx + ay * by)));
    }
}
