package unnamed;

/**
 * The app's text cipher for the JS channel and the login sign source; the keyed scheme itself is
 * {@link TokenCipher}'s.
 */
public class CryptoUtils extends TokenCipher {

    /**
     * Encrypts the text with the built-in key, as {@link TokenCipher#encrypt(String, String)}
     * does without a key id.
     */
    public static String encrypt(String text) {
        return encrypt(text, null);
    }
}
