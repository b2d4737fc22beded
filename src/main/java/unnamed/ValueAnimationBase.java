package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * An animated property that also keeps the value it starts from; a property that does not change
 * has that value alone.
 */
public abstract class ValueAnimationBase<V, O> extends AnimatableKeyframeValue<V, O> {
    public final V initialValue;

    public ValueAnimationBase(V value) {
        super(Collections.singletonList(new Keyframe<V>(value)));
        this.initialValue = value;
    }

    public ValueAnimationBase(List<Keyframe<V>> keyframes) {
        super(keyframes);
        this.initialValue = keyframes.isEmpty() ? null : keyframes.get(0).startValue;
    }
}
