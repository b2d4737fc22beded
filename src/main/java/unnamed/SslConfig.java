package unnamed;

import javax.net.ssl.X509TrustManager;

/**
 * What a {@link ConfiguredSslSocketFactory} builds its sockets with.
 */
public class SslConfig {
    public X509TrustManager trustManager;

    /** Sets the trust manager that checks the server's chain. */
    public void setTrustManager(X509TrustManager trustManager) {
        this.trustManager = trustManager;
    }
}
