package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window settings a web container activity needs before its content is created.
 */
public final class ActivitySetup {

    private ActivitySetup() {
    }

    /**
     * Turns on hardware acceleration for the window (web content renders through it) and lets the
     * window resize above the soft keyboard. Call before super.onCreate.
     */
    public static void apply(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
