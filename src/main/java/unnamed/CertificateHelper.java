package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds the TLS context of certificate-checked requests: it trusts the certificates of the
 * trust store that {@link #getConfig()} names, and no others.
 */
public class CertificateHelper {

    /** Where the trust store comes from and its password. */
    public interface Config {
        InputStream openStream() throws IOException;

        String password();
    }

    /** The trust store in use; null until the app sets one. */
    public static Config config;

    public final SSLContext sslContext;
    public final X509TrustManager trustManager;
    public HostnameVerifier hostnameVerifier;

    /** A context of the given TLS protocol that trusts what trustStore holds. */
    public CertificateHelper(String protocol, KeyStore trustStore)
            throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(trustStore);
        X509TrustManager x509 = null;
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                x509 = (X509TrustManager) manager;
            }
        }
        trustManager = x509;
        sslContext = SSLContext.getInstance(protocol);
        sslContext.init(null, new TrustManager[]{x509}, null);
    }

    public static Config getConfig() {
        return config;
    }

    public void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
    }

    public SSLContext sslContext() {
        return sslContext;
    }

    public X509TrustManager trustManager() {
        return trustManager;
    }
}
