package unnamed;

import android.content.Context;

/**
 * Converts dp sizes of the OCR screens' views to pixels with the density of the context's display.
 */
public class DensityUtils {

    /** The dp value in pixels for the context's display, rounded. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
