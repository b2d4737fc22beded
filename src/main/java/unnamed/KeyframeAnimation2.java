/*
 * Keyframe-animated color gradient whose value provider interpolates the stored keyframes with
 * GradientColorAnimation.
 */
package unnamed;

import java.util.List;

public class KeyframeAnimation2 extends AnimatableKeyframeValue<ColorGradient, ColorGradient> {

  public KeyframeAnimation2(List<Keyframe<ColorGradient>> keyframes) {
    super(keyframes);
  }

  @Override
  public ValueProvider<ColorGradient, ColorGradient> createValueProvider() {
    return new GradientColorAnimation(keyframes);
  }
}
