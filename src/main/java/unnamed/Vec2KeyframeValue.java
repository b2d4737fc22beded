package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Gives a {@link Vec2} that moves in a straight line from each keyframe's start to its end.
 */
public class Vec2KeyframeValue extends ValueProvider<Vec2, Vec2> {
    /** A value that holds for the whole animation. */
    public Vec2KeyframeValue(Vec2 value) {
        this(Collections.singletonList(new Keyframe<Vec2>(value)));
    }

    public Vec2KeyframeValue(List<? extends Keyframe<Vec2>> keyframes) {
        super(keyframes);
    }

    @Override
    public Vec2 getValue(Keyframe<Vec2> keyframe, float keyframeProgress) {
        Vec2 start = keyframe.startValue;
        Vec2 end = keyframe.endValue;
        return new Vec2(start.x + (end.x - start.x) * keyframeProgress, start.y + (end.y - start.y) * keyframeProgress);
    }
}
