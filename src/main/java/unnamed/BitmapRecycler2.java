package unnamed;

import android.graphics.Bitmap;

/**
 * Frees a bitmap that is no longer needed.
 */
public class BitmapRecycler2 {

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
