/*
 * Interpolates color gradients between keyframes into one preallocated gradient sized from the
 * first keyframe's start value. Every call returns that same object, overwritten in place.
 */
package unnamed;

import java.util.List;

public class GradientColorAnimation extends FrameAnimation<ColorGradient> {

    public final ColorGradient reusableValue;

    public GradientColorAnimation(List<Keyframe<ColorGradient>> keyframes) {
        super(keyframes);
        int numColors = 0;
        // The keyframe list must not be empty. A null first start value gives a buffer of zero
        // colors.
        ColorGradient first = keyframes.get(0).startValue;
        if (first != null) {
            numColors = first.size();
        }
        reusableValue = new ColorGradient(new float[numColors], new int[numColors]);
    }

    @Override
    public ColorGradient getValue(Keyframe<ColorGradient> keyframe, float progress) {
        reusableValue.lerpColors(keyframe.startValue, keyframe.endValue, progress);
        return reusableValue;
    }
}
