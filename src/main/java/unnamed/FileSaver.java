package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes debug images and texts into a folder, making it when missing; failures are only logged.
 */
public class FileSaver {

    /** Saves the bitmap as a JPEG file named name in dir. */
    public static void saveBitmap(Bitmap bitmap, String dir, String name) {
        if (bitmap == null) {
            return;
        }
        try (OutputStream out = open(dir, name)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            ErrorLogger.log("FileSaver", e);
        }
    }

    /** Saves the text (UTF-8) as the file named name in dir. */
    public static void saveText(String text, String dir, String name) {
        if (text == null) {
            return;
        }
        try (OutputStream out = open(dir, name)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            ErrorLogger.log("FileSaver", e);
        }
    }

    private static OutputStream open(String dir, String name) throws Exception {
        File folder = new File(dir);
        folder.mkdirs();
        return new FileOutputStream(new File(folder, name));
    }
}
