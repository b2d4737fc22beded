package unnamed;

/**
 * Told by the secure keyboard that its done key was pressed.
 */
public interface KeyboardFinishListener {

    /** Called when the user presses the keyboard's done key. */
    void onFinish();
}
