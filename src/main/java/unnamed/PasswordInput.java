package unnamed;

/**
 * The text field a SecureKeyboard types into. The keyboard never touches the field directly: it
 * adds and deletes characters, moves the cursor and reads the text through these methods, and
 * tells the field when the keyboard window opens and closes.
 */
public interface PasswordInput {

    /** Puts the text in place of the selection (at the cursor when nothing is selected). */
    void addText(String text);

    /** Deletes the selection, or the character before the cursor when nothing is selected. */
    void deleteBackward();

    /** Empties the field. */
    void clear();

    /** The field's current text (placeholders, when the keyboard encrypts). */
    String getInputText();

    /** Moves the cursor one character forward, if it is not at the end. */
    void moveCursorForward();

    /** Moves the cursor one character back, if it is not at the start. */
    void moveCursorBack();

    /** The lower end of the selection (the cursor when nothing is selected). */
    int getSelectionLower();

    /** The upper end of the selection (the cursor when nothing is selected). */
    int getSelectionUpper();

    /** Selects the characters from start up to end. */
    void selectRange(int start, int end);

    /** Replaces every character shown with a mask character, keeping length and selection. */
    void maskInput();

    /** Called when the keyboard window is about to open. */
    void onKeyboardShow();

    /** Called when the keyboard window is about to close. */
    void onKeyboardHide();
}
