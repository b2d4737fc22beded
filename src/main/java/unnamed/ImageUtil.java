package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Bitmaps of the face screen's frames: from encoded bytes, from Base64 text, and from NV21
 * preview frames turned upright.
 */
public class ImageUtil {

    /** The image encoded in data, or null. */
    public static Bitmap decodeBytes(byte[] data) {
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** The image encoded in the Base64 text, or null. */
    public static Bitmap decodeBase64(String base64) {
        return base64 == null ? null : decodeBytes(Base64.decode(base64, Base64.NO_WRAP));
    }

    /** The NV21 frame as a bitmap, JPEG-compressed at quality and turned by orientation degrees. */
    public static Bitmap frameToBitmap(int width, int height, byte[] nv21, int orientation, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), quality, out);
        Bitmap bitmap = decodeBytes(out.toByteArray());
        if (bitmap == null || orientation % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
