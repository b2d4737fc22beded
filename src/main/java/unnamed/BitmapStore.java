package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.norronex.mf.app.XibApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Keeps images that are handed to other apps: each is written as PNG into the app's cache and
 * shared through the app's FileProvider.
 */
public class BitmapStore {

    /**
     * Saves the bitmap and returns its content URI.
     *
     * @throws IOException when the file cannot be written
     * @throws IllegalArgumentException when the FileProvider does not serve the cache
     */
    public Uri save(Bitmap bitmap) throws IOException {
        XibApplication app = XibApplication.getInstance();
        File dir = new File(app.getCacheDir(), "share");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return FileUtils.getFileUri(app, file);
    }
}
