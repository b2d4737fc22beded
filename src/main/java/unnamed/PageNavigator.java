package unnamed;

import android.app.Activity;

/**
 * The navigation links of the app's login page: on to the forgotten-password page and back out
 * of the login screen. The same destinations as LoginNavigator.
 */
public class PageNavigator {

    private PageNavigator() {
    }

    /** Opens the forgotten-password page (see LoginNavigator.openForgotPassword). */
    public static void navigate(Activity activity) {
        LoginNavigator.openForgotPassword(activity);
    }

    /** Leaves the login screen as the back key does. */
    public static void goBack(Activity activity) {
        LoginNavigator.back(activity);
    }
}
