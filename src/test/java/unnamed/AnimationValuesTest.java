/*
 * Drives keyframe animations by progress and checks the interpolated values. A gradient provider
 * blends the colours and stop positions of the keyframe that holds the progress. A scale
 * animation's provider starts at (1, 1). A shape animator blends the points of two one-curve
 * paths. Each case sets progress on the provider or animator, then reads getValue.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The animated values between keyframes: a gradient's colours and a shape's path. */
@RunWith(RobolectricTestRunner.class)
public class AnimationValuesTest {
    @Test
    public void gradientMovesBetweenItsKeyframes() {
        ColorGradient start = new ColorGradient(new float[]{0f, 1f}, new int[]{0xff000000, 0xff0000ff});
        ColorGradient end = new ColorGradient(new float[]{0f, 0.5f}, new int[]{0xffffffff, 0xff0000ff});
        ValueProvider<ColorGradient, ColorGradient> provider = new KeyframeAnimation2(Arrays.asList(
                new Keyframe<>(start, end, 0f, 0.5f), new Keyframe<>(end, end, 0.5f, 1f))).createValueProvider();
        // Progress 0.25 is halfway through the first keyframe (0 to 0.5), so each stop blends at
        // 0.5: black to white gives 0x80 per channel, blue stays blue, and the second position
        // goes from 1 to 0.75.
        provider.setProgress(0.25f);
        ColorGradient value = provider.getValue();
        assertArrayEquals(new int[]{0xff808080, 0xff0000ff}, value.colors);
        assertArrayEquals(new float[]{0f, 0.75f}, value.positions, 1e-6f);
        // At 0.9 the second keyframe holds, and its start and end are both the white-first
        // gradient.
        provider.setProgress(0.9f);
        assertEquals(0xffffffff, provider.getValue().colors[0]);

        Vec2 scale = new ScaleValueAnimation().createValueProvider().getValue();
        assertEquals(1f, scale.x, 0f);
        assertEquals(1f, scale.y, 0f);
    }

    @Test
    public void shapeBecomesThePathBetweenItsKeyframes() {
        ShapeData line = new ShapeData(new PointF(0, 0), false, new ArrayList<>(Collections.singletonList(
                new CubicCurveData(new PointF(0, 0), new PointF(10, 0), new PointF(10, 0)))));
        ShapeData longer = new ShapeData(new PointF(0, 20), false, new ArrayList<>(Collections.singletonList(
                new CubicCurveData(new PointF(0, 20), new PointF(30, 20), new PointF(30, 20)))));
        ShapeKeyframeAnimator animator = new ShapeKeyframeAnimator(Collections.singletonList(new Keyframe<>(line, longer, 0f, 1f)));
        // Halfway between the 0..10 line at y 0 and the 0..30 line at y 20 lies a line from (0,10)
        // to (20,10), so the bounds have zero height.
        animator.setProgress(0.5f);
        RectF bounds = new RectF();
        animator.getValue().computeBounds(bounds, true);
        assertEquals(new RectF(0, 10, 20, 10), bounds);
    }
}
