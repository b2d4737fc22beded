package unnamed;

/**
 * Runs ApiRequests with the default timeouts, like RequestManager. NetworkClient.ResultCode is
 * RequestResult.ResultCode.
 */
public class NetworkClient implements RequestResult {

    private static NetworkClient instance;

    public static synchronized NetworkClient getInstance() {
        if (instance == null) {
            instance = new NetworkClient();
        }
        return instance;
    }

    /**
     * Starts the request; its result arrives on the main thread in onRequestResult.
     */
    public void execute(ApiRequest request) {
        HttpClient.getInstance().execute(request, NetworkConfig.getDefault());
    }
}
