package unnamed;

/**
 * Null-safe string tests. {@link #isBlank} comes from {@link StringUtils3}.
 */
public class StringUtils extends StringUtils3 {

    /**
     * Tells whether the text is null or has no characters.
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Tells whether the text is non-null and has at least one character.
     */
    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }
}
