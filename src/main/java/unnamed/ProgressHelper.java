package unnamed;

/**
 * Loading state of a face screen: whether a wait is shown.
 */
public class ProgressHelper {
    private boolean showing;

    public void show() {
        showing = true;
    }

    public void hide() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
