package unnamed;

/**
 * Turns a key given as text into its bytes: the text is Base64 (see Base64Codec).
 */
public class TextCodec {

    private TextCodec() {
    }

    /**
     * The bytes of the Base64 text; null for null.
     *
     * @throws IllegalArgumentException when the text is not valid Base64
     */
    public static byte[] decode(String text) {
        return Base64Codec.decode(text);
    }
}
