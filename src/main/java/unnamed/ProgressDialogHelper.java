package unnamed;

import android.app.Activity;

/**
 * Shows the activity's progress dialog while the app waits for something other than a request
 * (the one HttpClient keeps per activity, so HttpClient.dismissProgress closes it).
 */
public class ProgressDialogHelper {

    private ProgressDialogHelper() {
    }

    /** Shows the activity's progress dialog on the main thread. */
    public static void show(final Activity activity) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HttpClient.showProgress(activity);
            }
        });
    }
}
