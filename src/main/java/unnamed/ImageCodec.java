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
        return encode(bitmap, Bitmap.CompressFormat.JPEG, quality);
    }

    /** Same as encode. */
    public static String toBase64(Bitmap bitmap, int quality) {
        return encode(bitmap, quality);
    }

    /** The picture of the Base64 text (its data-URL head already cut); null when it holds none. */
    public static Bitmap decodeBase64(String data) {
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Same as decodeBase64: the picture data that the page saves, as Base64 text. */
    public static Bitmap decodeFile(String data) {
        return decodeBase64(data);
    }

    /** The picture as PNG, in Base64 on one line (PNG is lossless, so quality has no effect). */
    public static String encodeBase64(Bitmap bitmap, int quality) {
        return encode(bitmap, Bitmap.CompressFormat.PNG, quality);
    }

    /** The bitmap compressed in the format, in Base64 without line breaks. */
    private static String encode(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Same as encodeBase64. */
    public static String encodeToString(Bitmap bitmap, int quality) {
        return encodeBase64(bitmap, quality);
    }
}
