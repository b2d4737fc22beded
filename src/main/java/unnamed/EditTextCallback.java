package unnamed;

/**
 * A PasswordInput for an EditText that shows the secure keyboard (DalreLiaEdit). Its subclass
 * names the field's operations in the field's own terms; this class maps the keyboard's calls
 * onto them: cursor moves to moveCursorRight and moveCursorLeft, the selection ends to
 * selectionLower and selectionUpper, masking to rewriteText, and the keyboard opening and
 * closing to scrollForKeyboard and restoreScroll (the field scrolls itself above the keyboard and
 * back).
 */
public abstract class EditTextCallback implements PasswordInput {

    /** Moves the field's cursor one character to the right. */
    public abstract void moveCursorRight();

    /** Moves the field's cursor one character to the left. */
    public abstract void moveCursorLeft();

    /** The lower end of the field's selection. */
    public abstract int selectionLower();

    /** The upper end of the field's selection. */
    public abstract int selectionUpper();

    /** Selects the field's characters from start up to end. */
    public abstract void setSelectionRange(int start, int end);

    /** Rewrites the field's text as mask characters of the same length. */
    public abstract void rewriteText();

    /** Scrolls the field so the opening keyboard does not cover it. */
    public abstract void scrollForKeyboard();

    /** Undoes the scroll made by scrollForKeyboard. */
    public abstract void restoreScroll();

    /** Same as moveCursorRight. */
    @Override
    public void moveCursorForward() {
        moveCursorRight();
    }

    /** Same as moveCursorLeft. */
    @Override
    public void moveCursorBack() {
        moveCursorLeft();
    }

    /** Same as selectionLower. */
    @Override
    public int getSelectionLower() {
        return selectionLower();
    }

    /** Same as selectionUpper. */
    @Override
    public int getSelectionUpper() {
        return selectionUpper();
    }

    /** Same as setSelectionRange. */
    @Override
    public void selectRange(int start, int end) {
        setSelectionRange(start, end);
    }

    /** Same as rewriteText. */
    @Override
    public void maskInput() {
        rewriteText();
    }

    /** Scrolls the field above the keyboard (scrollForKeyboard). */
    @Override
    public void onKeyboardShow() {
        scrollForKeyboard();
    }

    /** Scrolls the field back (restoreScroll). */
    @Override
    public void onKeyboardHide() {
        restoreScroll();
    }
}
