package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Soft keyboard helpers of the login screens.
 */
public class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** Hides the system soft keyboard shown for the view's window (see ActionConstants.hideKeyboard). */
    public static void hide(View view, Activity activity) {
        ActionConstants.hideKeyboard(view, activity);
    }
}
