package unnamed;

/**
 * Receives the answer of one exchange over the JS bridge: the value a script evaluated to, the
 * queue the page hands over, or the reply to a message.
 */
public interface ResponseCallback {
    /**
     * Called with the answer; null or an empty string when there is none.
     */
    void onResult(String result);
}
