package unnamed;

/**
 * A request whose answer is handed over in memory; the name the login helpers use for
 * ApiRequest.
 */
public abstract class BaseRequest extends ApiRequest {

    public BaseRequest(String url, int method) {
        super(url, method);
    }
}
