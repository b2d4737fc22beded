package unnamed;

import java.util.List;

/**
 * An animation whose keyframes hold values of the type it gives.
 */
public abstract class FrameAnimation<T> extends ValueProvider<T, T> {
    public FrameAnimation(List<? extends Keyframe<T>> keyframes) {
        super(keyframes);
    }
}
