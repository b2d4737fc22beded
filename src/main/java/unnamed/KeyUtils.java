package unnamed;

/**
 * Key forms for the secure keyboard's SM2 encryption.
 */
public final class KeyUtils {

    private KeyUtils() {
    }

    /**
     * The public key as the keyboard's SM2 functions take it, an uncompressed point: a key of the
     * two coordinates alone (128 hex digits) gets the "04" prefix; any other key is returned as
     * it is.
     */
    public static String encryptKey(String key) {
        if (key != null && key.length() == 128 && key.matches("[0-9a-fA-F]+")) {
            return "04" + key;
        }
        return key;
    }
}
