package unnamed;

/**
 * A request whose answer is handed over in memory: onRequestResult receives the response body.
 */
public abstract class ApiRequest extends RequestTask {

    public ApiRequest(String url, int method) {
        super(url, method);
    }
}
