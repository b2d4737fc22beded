package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Hands app events (a forwarded push message) to the app's server.
 */
public final class ServiceHelper {

    private ServiceHelper() {
    }

    /**
     * Posts the event as JSON to the main server address; the server's answer text goes to
     * onSuccess on the main thread, a failure to onFail.
     */
    public static void sendEvent(Context context, JSONObject event, SuccessListener listener) {
        RequestDispatcher.post(ActionManager.getConfig().getBaseUrl(), event, listener);
    }
}
