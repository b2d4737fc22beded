package unnamed;

import android.app.Activity;

/**
 * Queue of JSON requests. Each request runs in the background on HttpClient's threads and its
 * answer comes back on the main thread.
 */
public class RequestDispatcher {

    private static RequestDispatcher instance;

    public static synchronized RequestDispatcher getInstance() {
        if (instance == null) {
            instance = new RequestDispatcher();
        }
        return instance;
    }

    /**
     * Sends the request. When it asks for progress and its context is an activity, a progress
     * dialog shows until the answer or failure has been handled.
     */
    public void enqueue(JsonCallback request) {
        if (request.isShowProgress() && request.getContext() instanceof Activity) {
            HttpClient.showProgress((Activity) request.getContext());
            request.progressOwner = (Activity) request.getContext();
        }
        HttpClient.getInstance().send(request);
    }
}
