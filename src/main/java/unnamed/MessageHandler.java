package unnamed;

/**
 * Handles the messages that the page sends to one handler name of a BridgeWebView.
 */
public interface MessageHandler {
    /**
     * Handles the message data and answers through callback, which sends the answer back to the
     * page's callback (or drops it when the page asked for no answer).
     */
    void handle(String data, ResponseCallback callback);
}
