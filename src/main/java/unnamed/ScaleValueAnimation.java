/*
 * Animates a two-component scale, either from keyframes or from one fixed value that defaults to
 * (1, 1). Its value provider is seeded with the base class's initialValue.
 */
package unnamed;

import java.util.List;

public class ScaleValueAnimation extends ValueAnimationBase<Vec2, Vec2> {
    public ScaleValueAnimation(List<Keyframe<Vec2>> keyframes) {
        super(keyframes);
    }

    public ScaleValueAnimation() {
        this(new Vec2(1, 1));
    }

    public ScaleValueAnimation(Vec2 identityValue) {
        super(identityValue);
    }

    @Override public ValueProvider<Vec2, Vec2> createValueProvider() {
        return new Vec2KeyframeValue(initialValue);
    }
}
