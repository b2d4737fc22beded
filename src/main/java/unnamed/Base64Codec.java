package unnamed;

import android.util.Base64;

/**
 * Base64 in the MIME form: encoded output is broken into lines of 76 characters, each ending in
 * '\n' (callers strip the breaks where they need one line); decoding skips line breaks. The
 * String forms are in {@link Base64Utils}.
 */
public final class Base64Codec {

    private Base64Codec() {
    }

    /**
     * Encodes the bytes as padded Base64 text in lines of 76 characters, returned as ASCII bytes.
     * Null gives null.
     */
    public static byte[] encode(byte[] data) {
        return data == null ? null : Base64.encode(data, Base64.DEFAULT);
    }

    /**
     * Decodes Base64 text; line breaks and whitespace are skipped. Null gives null.
     *
     * @throws IllegalArgumentException when the text is not valid Base64
     */
    public static byte[] decode(String text) {
        return text == null ? null : Base64.decode(text, Base64.DEFAULT);
    }
}
