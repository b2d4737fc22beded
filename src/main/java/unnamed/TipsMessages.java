package unnamed;

/**
 * Prompt texts of the face SDK's tip codes. No prompt texts ship with the app, so every code
 * answers null and the face screen keeps the text it shows; its voice and animation still prompt.
 */
public class TipsMessages {
    public static String getMessage(int tipCode) {
        return null;
    }
}
