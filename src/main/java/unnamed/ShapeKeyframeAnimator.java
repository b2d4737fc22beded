/*
 * Turns shape keyframes into a Path by interpolating a keyframe's start and end shapes into one
 * reused ShapeData and Path, so each getValue call overwrites the previous result.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public class ShapeKeyframeAnimator extends ValueProvider<ShapeData, Path> {
  public final ShapeData tempShape = new ShapeData();
  public final Path path = new Path();

  public ShapeKeyframeAnimator(List<Keyframe<ShapeData>> keyframes) {
    super(keyframes);
  }

  @Override public Path getValue(Keyframe<ShapeData> keyframe, float keyframeProgress) {
    ShapeData start = keyframe.startValue;
    ShapeData end = keyframe.endValue;

    tempShape.interpolate(start, end, keyframeProgress);
    MathUtils.toPath(tempShape, path);

    return path;
  }
}
