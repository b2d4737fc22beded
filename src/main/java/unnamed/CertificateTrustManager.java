/*
 * Accepts only chains anchored in a fixed set of certificates: the constructor loads them into an
 * empty key store and takes the first X.509 trust manager the default factory builds for it, and
 * both trust checks hand on to that manager.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts the chains that lead to one of the given certificates, and no others.
 */
public class CertificateTrustManager implements X509TrustManager {
    public final X509Certificate[] certificates;
    public final X509TrustManager delegate;

    public CertificateTrustManager(X509Certificate[] certificates) {
        this.certificates = certificates;
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store, so only the given certificates are
            // trusted.
            keyStore.load(null, null);
            for (int i = 0; i < certificates.length; i++) {
                // Each certificate is stored under its index as alias, e.g. "0" and "1", which
                // keeps the aliases distinct.
                keyStore.setCertificateEntry(String.valueOf(i), certificates[i]);
            }
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            X509TrustManager found = null;
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    found = (X509TrustManager) trustManager;
                    break;
                }
            }
            this.delegate = found;
        } catch (GeneralSecurityException | java.io.IOException e) {
            // Key store and factory failures surface as an unchecked IllegalStateException from
            // the constructor.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // A copy is returned, so callers cannot change the array this manager keeps.
        return certificates.clone();
    }
}
