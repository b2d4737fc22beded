/*
 * Immutable AutoValue result of a backend call that pairs a status with a wait in milliseconds
 * before the next request. Only ok takes a caller-chosen wait; the three error factories fix it at
 * -1.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class BackendResponse {

    public abstract Status2 getStatus();

    public abstract long getNextRequestWaitMillis();

    public static BackendResponse fatalError() {
        return new AutoValue_BackendResponse(Status2.FATAL_ERROR, -1L);
    }

    public static BackendResponse invalidPayload() {
        return new AutoValue_BackendResponse(Status2.INVALID_PAYLOAD, -1L);
    }

    public static BackendResponse ok(long nextRequestWaitMillis) {
        return new AutoValue_BackendResponse(Status2.OK, nextRequestWaitMillis);
    }

    public static BackendResponse transientError() {
        return new AutoValue_BackendResponse(Status2.TRANSIENT_ERROR, -1L);
    }

    /** Represents the status of the response from the backend. */
    public enum Status2 {
        OK,
        TRANSIENT_ERROR,
        FATAL_ERROR,
        INVALID_PAYLOAD,
    };
}
