package unnamed;

/**
 * Told by the secure keyboard that its window has been shown or hidden.
 */
public interface KeyboardActionListener {

    /** Called after the keyboard window was added to or removed from the screen. */
    void onAction();
}
