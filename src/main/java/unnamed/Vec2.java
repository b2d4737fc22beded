package unnamed;

/**
 * A pair of values along x and y, such as a scale.
 */
public class Vec2 {
    public final float x;
    public final float y;

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
