package unnamed;

/**
 * A done-key action of the secure keyboard (DalreLiaEdit.setKeyBoardDoneAction) written as
 * onDone: the keyboard's onFinish runs it.
 */
public abstract class KeyboardDoneAction implements DoneAction {

    /** The user pressed the keyboard's done key. */
    public abstract void onDone();

    /** Called by the keyboard when its done key is pressed; runs {@link #onDone()}. */
    @Override
    public void onFinish() {
        onDone();
    }
}
