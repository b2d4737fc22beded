package unnamed;

/**
 * The value class behind {@link BackendResponse}, as AutoValue generates it (written out here
 * since the build runs no annotation processor): the two properties, with value equality.
 */
final class AutoValue_BackendResponse extends BackendResponse {

    private final BackendResponse.Status2 status;

    private final long nextRequestWaitMillis;

    AutoValue_BackendResponse(BackendResponse.Status2 status, long nextRequestWaitMillis) {
        if (status == null) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    /** The status of the backend's answer. */
    @Override
    public BackendResponse.Status2 getStatus() {
        return status;
    }

    /** How long to wait before the next request; -1 for every status but OK. */
    @Override
    public long getNextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }

    @Override
    public String toString() {
        return "BackendResponse{status=" + status + ", nextRequestWaitMillis=" + nextRequestWaitMillis + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BackendResponse) {
            BackendResponse that = (BackendResponse) o;
            return status.equals(that.getStatus()) && nextRequestWaitMillis == that.getNextRequestWaitMillis();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        h ^= status.hashCode();
        h *= 1000003;
        h ^= (int) ((nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis);
        return h;
    }
}
