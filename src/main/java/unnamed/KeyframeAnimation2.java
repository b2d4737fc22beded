package unnamed;

import java.util.List;

public class KeyframeAnimation2 extends AnimatableKeyframeValue<GradientColor, GradientColor> {

  public KeyframeAnimation2(List<Keyframe<GradientColor>> keyframes) {
    super(keyframes);
  }

  @Override
  public ValueProvider<GradientColor, GradientColor> createValueProvider() {
    return new GradientColorAnimation(keyframes);
  }
}
