/*
 * Writes a bitmap as a PNG into a subdirectory of the app cache and turns it into a content Uri
 * through FileProvider. toNamedUri runs saveToCache, which returns that directory, then fileToUri
 * rebuilds the child file path from the name plus a suffix. It asks FileProvider for a Uri under
 * an authority formed from the package name plus a suffix. A null from saveToCache stops the chain
 * and the caller gets null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import app.license.StringTable;

import com.norronex.mf.app.XibApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapShareHelper {

    /**
     * 将Bitmap转换成Uri
     */
    public Uri toUri(final Bitmap bitmap) {
        // A null name makes saveToCache and fileToUri each fall back to their own default name
        // entries.
        return toNamedUri(bitmap, null);
    }

    public Uri toNamedUri(final Bitmap bitmap, String fileName) {
        File file = saveToCache(bitmap, fileName);
        // Null means writing the PNG threw an IOException, so no Uri is built.
        if (file == null) {
            return null;
        }
        return fileToUri(file, fileName);
    }

    /**
     * 将Bitmap保存到缓存目录
     *
     * @return 保存图片的目录
     */
    public File saveToCache(final Bitmap bitmap, String fileName) {
        // Returns the cache directory, not the image file, or null when writing failed. PNG is
        // lossless, so the quality value 100 has no effect.
        if (TextUtils.isEmpty(fileName)) {
            fileName = StringTable.get(4988);
        }
        File file = null;
        try {
            file = new File(XibApplication.getContext().getCacheDir(), StringTable.get(4989));
            // The mkdirs result is ignored; if the directory cannot be made, the FileOutputStream
            // constructor throws FileNotFoundException, an IOException, which the catch turns into
            // null.
            file.mkdirs();
            // The target path is plain string concatenation of the directory path, a separator
            // entry, the name and a suffix entry, so fileToUri must append the same suffix to find
            // this file.
            FileOutputStream fos = new FileOutputStream(file + StringTable.get(4990) + fileName + StringTable.get(4991));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (IOException e) {
            new StringBuilder().append(StringTable.get(4992)).append(bitmap);
            return null;
        }
        return file;
    }

    /**
     * File转换成Uri
     */
    public final Uri fileToUri(final File file, String fileName) {
        final Context ctx = XibApplication.getContext();
        if (TextUtils.isEmpty(fileName))
            fileName = StringTable.get(4985);
        final File f = new File(file, fileName + StringTable.get(4986));
        // The authority must match a FileProvider declared for this package, and getUriForFile
        // throws IllegalArgumentException for a file outside that provider's configured paths.
        return FileProvider.getUriForFile(ctx, ctx.getPackageName() + StringTable.get(4987), f);
    }

}
