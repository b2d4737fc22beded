package unnamed;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Runs a web page's request to open a link of the app (bridge action 551): the request's KEY_URL
 * is opened through UrlRouter, on the activity's UI thread, and the page is told the outcome
 * through its listener.
 */
public class WebCallbackHelper {

    /** Key of the link in the page's request. */
    public static final String KEY_URL = "url";

    private WebCallbackHelper() {
    }

    /**
     * Opens the link named by the request and tells the listener: success (with the request)
     * once the link is handed to UrlRouter, failure when the request names no link. A null
     * listener is not told.
     */
    public static void handle(final Activity activity, final SuccessListener listener, final JSONObject request) {
        final String url = request == null ? null : JsonUtils2.optString(request, KEY_URL, null);
        if (activity == null || StringUtils2.isEmpty(url)) {
            if (listener != null) {
                listener.onFail("no link to open");
            }
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UrlRouter.openUrl(activity, url);
                if (listener != null) {
                    listener.onSuccess(request);
                }
            }
        });
    }
}
