package unnamed;

/**
 * Takes the page's messages that name no registered handler: it logs them and answers with a
 * PARAM_ERROR result, so that a page waiting on the callback is not left waiting.
 */
public class DefaultHandler implements MessageHandler {
    private static final String TAG = "DefaultHandler";

    /**
     * Logs the data and answers with a PARAM_ERROR result in the form of {@link NativeCall#toJson()}.
     */
    @Override
    public void handle(String data, ResponseCallback callback) {
        Logger2.warn(TAG, "message without handler: " + data);
        if (callback != null) {
            callback.onResult(new NativeCall(NativeCall.Status.PARAM_ERROR).toJson().toString());
        }
    }
}
