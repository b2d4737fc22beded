package unnamed;

/**
 * Parses stored numbers; null for text that is no number.
 */
public final class ValueParser {

    public static Float parseFloat(String text) {
        try {
            return Float.valueOf(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static Integer parseInt(String text) {
        try {
            return Integer.valueOf(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
