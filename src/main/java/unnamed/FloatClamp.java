package unnamed;

import android.content.Context;

/**
 * The ID-card screens' size helper: dp sizes of their views in pixels, as {@link DensityUtils}
 * converts them.
 */
public class FloatClamp extends DensityUtils {

    /** The dp value in pixels for the context's display, rounded. */
    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** A size setting as used for a crop: one below zero counts as zero. */
    public static float clamp(float value) {
        return Math.max(0f, value);
    }
}
