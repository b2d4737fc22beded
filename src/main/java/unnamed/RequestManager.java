package unnamed;

/**
 * Runs ApiRequests with the default timeouts. RequestManager.ResultCode is Results.ResultCode.
 */
public class RequestManager implements Results {

    private static RequestManager instance;

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * Starts the request; its result arrives on the main thread in onRequestResult.
     */
    public void add(ApiRequest request) {
        HttpClient.getInstance().execute(request, NetworkConfig.getDefault());
    }

    /** Same as add. */
    public void enqueue(ApiRequest request) {
        add(request);
    }
}
