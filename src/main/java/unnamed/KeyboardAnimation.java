package unnamed;

/**
 * The window animation of the secure keyboard's window: the platform's input-method animation,
 * so it slides in and out like the system keyboard.
 */
public final class KeyboardAnimation {

    private KeyboardAnimation() {
    }

    /** The style resource id to use as WindowManager.LayoutParams.windowAnimations. */
    public static Integer getStyle() {
        return android.R.style.Animation_InputMethod;
    }
}
