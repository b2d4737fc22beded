package unnamed;

import java.util.List;

/**
 * An animated property as read from the scene: its keyframes, from which it makes the provider
 * that gives its value while the scene plays.
 */
public abstract class AnimatableKeyframeValue<V, O> {
    public final List<Keyframe<V>> keyframes;

    public AnimatableKeyframeValue(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    public abstract ValueProvider<V, O> createValueProvider();
}
