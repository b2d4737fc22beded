package unnamed;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * An animated scene that its layers draw into; it loads the images they show from the app's
 * assets, once each.
 */
public class AnimatedScene {
    public final AssetManager assets;
    public final String imageFolder;
    public final Map<String, Bitmap> bitmaps = new HashMap<>();

    public AnimatedScene(AssetManager assets, String imageFolder) {
        this.assets = assets;
        this.imageFolder = imageFolder;
    }

    /** The image with this id (its file name in the image folder), or null when it cannot be read. */
    public synchronized Bitmap getBitmap(String id) {
        if (id == null) {
            return null;
        }
        if (!bitmaps.containsKey(id)) {
            Bitmap bitmap = null;
            try (InputStream in = assets.open(imageFolder + id)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException ignored) {
            }
            bitmaps.put(id, bitmap);
        }
        return bitmaps.get(id);
    }
}
