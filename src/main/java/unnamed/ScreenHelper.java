package unnamed;

import android.app.Activity;

/**
 * The window setup an activity outside the web container (the WeChat entry screen) makes before
 * super.onCreate: the same settings as {@link ActivitySetup}.
 */
public final class ScreenHelper {

    private ScreenHelper() {
    }

    /** Applies {@link ActivitySetup#apply(Activity)} to the activity; call before super.onCreate. */
    public static void setup(Activity activity) {
        ActivitySetup.apply(activity);
    }
}
