package unnamed;

import android.util.Base64;

/**
 * Base64 helpers of the security SDK: encoding gives one line without breaks; decoding takes
 * android.util.Base64 flags.
 */
public final class Base64Util {

    private Base64Util() {
    }

    /**
     * Encodes the bytes as padded Base64 on a single line, returned as ASCII bytes. Null gives
     * null.
     */
    public static byte[] encode(byte[] data) {
        return data == null ? null : Base64.encode(data, Base64.NO_WRAP);
    }

    /**
     * Decodes Base64 text with the given android.util.Base64 flags (for example
     * {@link Base64#NO_WRAP} or {@link Base64#URL_SAFE}). Null gives null.
     *
     * @throws IllegalArgumentException when the text is not valid Base64
     */
    public static byte[] decode(String text, int flags) {
        return text == null ? null : Base64.decode(text, flags);
    }

    /**
     * Decodes standard Base64 text; line breaks are skipped. Null gives null.
     *
     * @throws IllegalArgumentException when the text is not valid Base64
     */
    public static byte[] decode(String text) {
        return decode(text, Base64.DEFAULT);
    }
}
