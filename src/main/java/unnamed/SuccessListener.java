package unnamed;

/**
 * Callback of an asynchronous step (a permission request, a dialog, a request): exactly one of
 * the two methods is called when the step ends.
 */
public interface SuccessListener {

    /**
     * Called when the step succeeded.
     *
     * @param result what the step produced; its type depends on the step, may be null
     */
    void onSuccess(Object result);

    /**
     * Called when the step failed or was refused.
     *
     * @param error a message or a JSON text describing the failure
     */
    void onFail(String error);
}
