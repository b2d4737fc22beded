package unnamed;

/**
 * Timeouts for one kind of request, in milliseconds.
 */
public class NetworkConfig {

    private static final NetworkConfig DEFAULT = new NetworkConfig(30000, 30000, 30000);

    public final int connectTimeout;
    public final int readTimeout;
    public final int writeTimeout;

    public NetworkConfig(int connectTimeout, int readTimeout, int writeTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
    }

    /** 30 seconds for connecting, reading and writing. */
    public static NetworkConfig getDefault() {
        return DEFAULT;
    }
}
