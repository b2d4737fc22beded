package unnamed;

import android.app.Activity;

/**
 * Where the links of the login screen lead: back out of the login screen, and to the page that
 * resets a forgotten password (a link from the configuration).
 */
public class LoginNavigator {

    /** Configuration key (PageStack) of the link of the forgotten-password page. */
    public static final String KEY_FORGOT_PASSWORD = "login.forgotPasswordUrl";

    private LoginNavigator() {
    }

    /** Leaves the login screen as the back key does (the login is cancelled). */
    public static void back(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.onBackPressed();
    }

    /**
     * Opens the forgotten-password page configured under {@link #KEY_FORGOT_PASSWORD}; without one
     * nothing opens and the gap is logged.
     */
    public static void openForgotPassword(Activity activity) {
        String url = PageStack.getInstance().getValue(KEY_FORGOT_PASSWORD);
        if (activity == null || StringUtils2.isEmpty(url)) {
            Logger2.warn("LoginNavigator", "no forgotten-password page configured");
            return;
        }
        UrlRouter.openUrl(activity, url);
    }
}
