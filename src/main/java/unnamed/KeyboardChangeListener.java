package unnamed;

/**
 * Told by the secure keyboard each time the text in its field changes.
 */
public interface KeyboardChangeListener {

    /**
     * Called after a key changed the field.
     *
     * @param type 0 when text was added, 1 when text was deleted
     * @param data the field's text after the change (placeholders when the keyboard encrypts)
     */
    void onKeyboardChange(int type, String data);
}
