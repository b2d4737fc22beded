package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * URL decoding that does not throw.
 */
public final class UrlCodec {

    private UrlCodec() {
    }

    /**
     * Decodes %XX escapes and '+' as UTF-8. Text with a stray '%' is decoded after
     * {@link StringUtils2#normalizeUrl} keeps that '%'. Null stays null.
     */
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            try {
                return URLDecoder.decode(text, "UTF-8");
            } catch (IllegalArgumentException e) {
                return URLDecoder.decode(StringUtils2.normalizeUrl(text), "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
