package unnamed;

/**
 * Encrypts a URL (or a URL parameter) before it is handed to a page, with
 * {@link TripleDesCipher} and the provider's key.
 */
public final class UrlEncryptor {

    private UrlEncryptor() {
    }

    /**
     * Returns the text encrypted with the key as one-line Base64 (which may hold '+', '/' and
     * '='), or the text unchanged when it or the key is empty or encryption fails.
     */
    public static String encrypt(String text, String key) {
        if (StringUtils.isEmpty(text) || StringUtils.isEmpty(key)) {
            return text;
        }
        String out = new TripleDesCipher().encryptString(text, key);
        return out == null ? text : out;
    }
}
