package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.norronex.mf.app.XibApplication;

/**
 * Screen measures (density, widths, bar heights), colours, and the bitmap helpers of the headers.
 */
public class ScreenUtils {

    /** Height of a page header (title bar), in dp. */
    public static final float TITLE_BAR_DP = 44f;
    /** Size of a page-indicator dot, in dp. */
    public static final float HINT_DOT_DP = 6f;

    private static Resources resources() {
        Context context = XibApplication.getInstance();
        return context != null ? context.getResources() : Resources.getSystem();
    }

    /** The screen density (pixels per dp). */
    public static float getDensity() {
        return resources().getDisplayMetrics().density;
    }

    /** The dp value in pixels, rounded. */
    public static int dp2px(float dp) {
        return Math.round(dp * getDensity());
    }

    /** Same as dp2px. */
    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    /** The width of the activity's screen in pixels. */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /** The height of a page header in pixels. */
    public static int getTitleBarHeight() {
        return dp2px(TITLE_BAR_DP);
    }

    /** The status bar height in pixels; 24dp when the system does not say. */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : dp2px(24f);
    }

    /** The colour resource's value. */
    public static int getColor(int colorResId) {
        return resources().getColor(colorResId, null);
    }

    /** The colour written as "#RRGGBB" or "#AARRGGBB" (or a colour name); defColor otherwise. */
    public static int parseColor(String color, int defColor) {
        if (color == null || color.trim().length() == 0) {
            return defColor;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return defColor;
        }
    }

    /** Colours the activity's status bar. */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * The header opacity (0 to 255) for a scroll offset: 0 at the top, growing linearly to 255
     * when the offset reaches range.
     */
    public static int calcAlpha(int offset, int range) {
        if (offset <= 0) {
            return 0;
        }
        if (range <= 0 || offset >= range) {
            return 255;
        }
        return offset * 255 / range;
    }

    /** Same as calcAlpha. */
    public static int calculateAlpha(int offset, int range) {
        return calcAlpha(offset, range);
    }

    /** The id of the named resource of the type in the app's package; 0 when there is none. */
    public static int getResourceId(Context context, String name, String type) {
        if (name == null || name.length() == 0) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** Asks the app's components (image caches among them) to free the memory they can. */
    public static void clearMemoryCache(Context context) {
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
        }
    }

    /** Layout parameters of one page-indicator dot; spaced when spaced is true. */
    public static LinearLayout.LayoutParams createHintParams(Activity activity, boolean spaced) {
        int size = dp2px(HINT_DOT_DP);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        if (spaced) {
            int margin = size / 2;
            params.setMargins(margin, 0, margin, 0);
        }
        return params;
    }

    /** The bitmap scaled to the header height, keeping its proportions; null for null. */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.getHeight() <= 0) {
            return null;
        }
        int height = getTitleBarHeight();
        int width = Math.max(1, Math.round(bitmap.getWidth() * (float) height / bitmap.getHeight()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Same as scaleBitmap. */
    public static Bitmap convertBitmap(Bitmap bitmap) {
        return scaleBitmap(bitmap);
    }

    /**
     * The bitmap without its fully transparent border, scaled to the header height; null for null
     * or a fully transparent bitmap.
     */
    public static Bitmap trimBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return null;
        }
        return scaleBitmap(Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1));
    }

    /** Frees the bitmap's pixels unless it is null or already recycled. */
    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
