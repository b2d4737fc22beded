package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import app.license.StringTable;

import java.io.File;

/**
 * Saves the pictures that the share plugins send to other apps, through BitmapShareHelper.
 */
public class ImageSaver extends BitmapShareHelper {

    /**
     * Saves the picture in the cache under the name and returns the picture's file, or null when
     * writing failed.
     */
    public File saveToFile(Bitmap bitmap, String name) {
        File dir = saveToCache(bitmap, name);
        if (dir == null) {
            return null;
        }
        return new File(dir + StringTable.get(4990) + name + StringTable.get(4991));
    }

    /** Same as toUri: the shareable address of the picture, saved in the cache. */
    public Uri shareUri(Bitmap bitmap) {
        return toUri(bitmap);
    }
}
