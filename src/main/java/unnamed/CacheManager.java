package unnamed;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * The app's disk caches: the cache directories (internal and external) and plain directory
 * clean-up.
 */
public class CacheManager {

    /** Deletes everything in the app's cache directories. */
    public static void clear(Context context) {
        cleanDirectory(context.getCacheDir());
        cleanDirectory(context.getExternalCacheDir());
    }

    /** The size of the app's cache directories, formatted for display (for example "1.2 MB"). */
    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return Formatter.formatFileSize(context, size);
    }

    /** Deletes everything in the directory at the path, keeping the directory. */
    public static void clearDirectory(String path) {
        if (path != null) {
            cleanDirectory(new File(path));
        }
    }

    /** Deletes everything in the directory, keeping the directory; false when something stayed. */
    public static boolean cleanDirectory(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return true;
        }
        boolean ok = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    ok &= cleanDirectory(file);
                }
                ok &= file.delete();
            }
        }
        return ok;
    }

    /** The total size of the files under the file or directory. */
    public static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
