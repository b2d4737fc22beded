package unnamed;

/**
 * One stretch of an animation: the value it starts and ends with and the part of the animation's
 * progress (0 to 1) that it covers.
 */
public class Keyframe<T> {
    public final T startValue;
    public final T endValue;
    public final float startProgress;
    public final float endProgress;

    public Keyframe(T startValue, T endValue, float startProgress, float endProgress) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.startProgress = startProgress;
        this.endProgress = endProgress;
    }

    /** A value that holds for the whole animation. */
    public Keyframe(T value) {
        this(value, value, 0f, 1f);
    }
}
