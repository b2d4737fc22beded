/*
 * Wraps Android's PathInterpolator; the four arguments are the two control points of a cubic
 * Bezier easing curve.
 */
package unnamed;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class InterpolatorFactory {

  public static Interpolator createPathInterpolator(float p1x, float p1y, float p2x, float p2y) {
    return new PathInterpolator(p1x, p1y, p2x, p2y);
  }
}
