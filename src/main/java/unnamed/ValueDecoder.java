package unnamed;

/**
 * Decodes a URL-encoded value that comes in a push message.
 */
public final class ValueDecoder {

    private ValueDecoder() {
    }

    /** The value URL-decoded (see UrlCodec.decode); defaultValue when there is no value. */
    public static String decode(String value, String defaultValue) {
        String decoded = UrlCodec.decode(value);
        return decoded == null ? defaultValue : decoded;
    }
}
