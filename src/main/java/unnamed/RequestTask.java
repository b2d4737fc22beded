package unnamed;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One HTTP request and the place its result goes. Method 0 is GET (parameters go into the query),
 * 1 is POST (parameters are form fields unless getData gives a body). The result arrives once, on
 * the main thread, through onRequestResult.
 */
public abstract class RequestTask implements Results {

    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    private static final AtomicLong SEQUENCE = new AtomicLong();

    public final String id;
    public final String url;
    public final int method;
    public volatile boolean canceled;

    public RequestTask(String url, int method) {
        this.id = String.valueOf(SEQUENCE.incrementAndGet());
        this.url = url;
        this.method = method;
    }

    /** Query (GET) or form (POST) parameters; null for none. */
    public Map<String, String> getParameters() {
        return null;
    }

    /** Extra request headers; null for none. */
    public Map<String, String> getHeaders() {
        return null;
    }

    /** The raw POST body; null sends the parameters as a form instead. */
    public byte[] getData() {
        return null;
    }

    /** Media type of the body returned by getData. */
    public String getContentType() {
        return "application/octet-stream";
    }

    /** Stops the delivery of the result; a cancelled task reports RESULT_CANCELED instead. */
    public void cancel() {
        canceled = true;
    }

    /**
     * The outcome: on success the data and a null description, otherwise a failure code, null data
     * and a text saying what went wrong.
     */
    public abstract void onRequestResult(ResultCode resultCode, byte[] data, String desc);
}
