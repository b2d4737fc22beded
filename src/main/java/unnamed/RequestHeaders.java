package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A fixed set of request headers, made with {@link Builder}. Unless the builder is told
 * otherwise, the set carries the platform's User-Agent (the {@code http.agent} system property).
 */
public final class RequestHeaders implements HeadersProvider {

    private final Map<String, String> headers;

    RequestHeaders(Map<String, String> headers) {
        this.headers = Collections.unmodifiableMap(new LinkedHashMap<>(headers));
    }

    /** The headers, by name; the map cannot be changed. */
    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RequestHeaders && headers.equals(((RequestHeaders) o).headers);
    }

    @Override
    public int hashCode() {
        return headers.hashCode();
    }

    @Override
    public String toString() {
        return "RequestHeaders{headers=" + headers + "}";
    }

    /**
     * Collects headers; starts with the default User-Agent when the platform names one.
     */
    public static final class Builder {

        private static final String USER_AGENT_HEADER = "User-Agent";

        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder() {
            String agent = System.getProperty("http.agent");
            if (agent != null && !agent.isEmpty()) {
                headers.put(USER_AGENT_HEADER, agent);
            }
        }

        /** The headers collected so far, as a fixed set. */
        public RequestHeaders build() {
            return new RequestHeaders(headers);
        }
    }
}
