package unnamed;

/**
 * Answer of a face upload: the server's verdict, or the network error.
 */
public interface CaptureCallback {
    void onError(String netError);

    void onResult(boolean isSuccess);
}
