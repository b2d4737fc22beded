/*
 * Contract for a bitmap pool that stores bitmaps, fetches by size and config, keys them, and
 * evicts.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapPool {
    int getSize(Bitmap bitmap);
    void put(Bitmap bitmap);
    Bitmap get(int width, int height, Bitmap.Config config);
    String getKey(int width, int height, Bitmap.Config config);
    String getBitmapKey(Bitmap bitmap);
    Bitmap removeLast();
}
