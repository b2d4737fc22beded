package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Converts images to and from the Base64 text that pages send and receive.
 */
public final class ImageCodec {

    private ImageCodec() {
    }

    /**
     * The bitmap of Base64 image data; a "data:" URL prefix up to its comma is skipped. Null when
     * the data is not an image.
     *
     * @throws IllegalArgumentException when the text is not Base64
     */
    public static Bitmap decode(String base64) {
        int comma = base64.indexOf(',');
        byte[] bytes = Base64.decode(comma >= 0 ? base64.substring(comma + 1) : base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The bitmap as JPEG of the given quality (0-100), in Base64 without line breaks. */
    public static String encode(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Same as encode. */
    public static String toBase64(Bitmap bitmap, int quality) {
        return encode(bitmap, quality);
    }
}
