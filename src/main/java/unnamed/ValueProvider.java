package unnamed;

import java.util.List;

/**
 * The value of an animated property at the animation's current progress, worked out from the
 * keyframe that covers that progress.
 */
public abstract class ValueProvider<K, A> {
    public final List<? extends Keyframe<K>> keyframes;
    public float progress;

    public ValueProvider(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    /** Moves the animation to the progress, 0 to 1. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
    }

    /** The value at the current progress: the last keyframe that has begun, at its own progress. */
    public A getValue() {
        Keyframe<K> current = keyframes.get(0);
        for (Keyframe<K> keyframe : keyframes) {
            if (progress >= keyframe.startProgress) {
                current = keyframe;
            }
        }
        float span = current.endProgress - current.startProgress;
        float keyframeProgress = span <= 0f ? 0f : Math.min(1f, Math.max(0f, (progress - current.startProgress) / span));
        return getValue(current, keyframeProgress);
    }

    /** The value of the keyframe at its own progress, 0 to 1. */
    public abstract A getValue(Keyframe<K> keyframe, float keyframeProgress);
}
