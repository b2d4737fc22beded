/*
 * Keeps a static list of Base64 certificate strings and turns it into TLS components. These are an
 * OkHttp connection spec narrowed to string-table TLS settings, an SSLSocketFactory whose trust
 * manager gets the decoded certificates, and an X509TrustManager that checks server chains against
 * a keystore holding only those certificates. setPinnedCertificates must run before
 * createSslSocketFactory or any PinnedTrustManager check, because both dereference the static
 * array. Two hostname verifiers are offered: one defers to the platform default, the other accepts
 * any name.
 */
package unnamed;

import android.util.Base64;

import app.license.StringTable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class PinnedCertificates {
    /**
     * Null until set; after setPinnedCertificates each entry is Base64 certificate text with the
     * table replacements already applied.
     */
    public static String[] pinnedCertificates;

    public static String[] getPinnedCertificates() {
        return pinnedCertificates;
    }

    public static ArrayList<okhttp3.ConnectionSpec> createConnectionSpecs() {
        // Starts from MODERN_TLS and narrows it to one TLS version string and one cipher suite
        // string from the string table; the returned list holds only this spec, so OkHttp has no
        // other spec to fall back to.
        okhttp3.ConnectionSpec pinnedSpec = new okhttp3.ConnectionSpec.Builder(okhttp3.ConnectionSpec.MODERN_TLS).tlsVersions(StringTable.get(1225)).cipherSuites(StringTable.get(1226)).build();
        ArrayList<okhttp3.ConnectionSpec> specs = new ArrayList<>();
        specs.add(pinnedSpec);
        return specs;
    }

    public static SSLSocketFactory createSslSocketFactory() throws CertificateException, NoSuchProviderException {
        final String[] pinnedCertificates = PinnedCertificates.getPinnedCertificates();
        // Runs on every call; Security.addProvider returns -1 and changes nothing when a provider
        // with the same name is already installed.
        Security.addProvider(new CryptoProvider());

        /* Parse each Base64-encoded pinned certificate. */
        X509Certificate[] certificates = new X509Certificate[pinnedCertificates.length];
        for (int i = 0; i < pinnedCertificates.length; i++) {
            // The factory type and provider name both come from the string table, so a provider
            // that is not installed surfaces as NoSuchProviderException from this method.
            CertificateFactory cf = CertificateFactory.getInstance(StringTable.get(1227), StringTable.get(1228));
            // Any entry that is not valid Base64 makes decode throw IllegalArgumentException, and
            // bytes that are not a certificate make generateCertificate throw
            // CertificateException; either one aborts the whole build.
            InputStream certificateInputStream = new ByteArrayInputStream(Base64.decode(pinnedCertificates[i], Base64.NO_WRAP));
            X509Certificate certificate = (X509Certificate) cf.generateCertificate(certificateInputStream);
            certificates[i] = certificate;
        }
        // The decoded array goes to CertificateTrustManager, which SslConfig carries into
        // ConfiguredSslSocketFactory; PinnedTrustManager below plays no part in this path.
        CertificateTrustManager trustManager = new CertificateTrustManager(certificates);
        SSLSocketFactory sslSocketFactory;

            SslConfig config = new SslConfig();
            config.setTrustManager(trustManager);

            sslSocketFactory = new ConfiguredSslSocketFactory(config);


        return sslSocketFactory;
    }

    /**
     * For each entry, first one table string and then a second are replaced by a third, and the
     * results are stored in input order. A null array or null entry throws NullPointerException,
     * and an empty array stores an empty array.
     */
    public static void setPinnedCertificates(String[] pinnedCertificates) {
        List<String> asList = Arrays.asList(pinnedCertificates);
        List<String> removeB = new ArrayList<>();
        for (String s : asList) {
            String target = StringTable.get(1229);
            String replacement = StringTable.get(1230);
            String ss = s.replace(target, replacement).
                    replace(StringTable.get(1231), replacement);

            removeB.add(ss);
        }
        // The target array has the input's length, so the list fills it exactly and the stored
        // array is a new one, not the caller's.
        PinnedCertificates.pinnedCertificates = removeB.toArray(new String[pinnedCertificates.length]);
    }

    /**
     * Accepts a server chain only if it validates against the currently pinned certificates;
     * client chains pass without any check.
     */
    public static class PinnedTrustManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        /**
         * The keystore is rebuilt on every call, so a later setPinnedCertificates takes effect at
         * once, with entries aliased "0", "1", "2" and so on. The first X509TrustManager from the
         * default factory makes the decision, and its exception propagates. If the pinned list
         * cannot be parsed, or the factory yields no X509TrustManager, a bare CertificateException
         * rejects the chain.
         */
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Validates the chain against the pinned certificates only.
            X509Certificate[] pinned = getAcceptedIssuers();
            if (pinned == null) {
                throw new CertificateException();
            }
            try {
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // load(null, null) creates an empty in-memory store; without it,
                // setCertificateEntry throws KeyStoreException.
                keyStore.load(null, null);
                for (int i = 0; i < pinned.length; i++) {
                    keyStore.setCertificateEntry(String.valueOf(i), pinned[i]);
                }
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init(keyStore);
                for (TrustManager trustManager : factory.getTrustManagers()) {
                    if (trustManager instanceof X509TrustManager) {
                        ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
                        return;
                    }
                }
            } catch (KeyStoreException | NoSuchAlgorithmException | IOException e) {
                throw new CertificateException(e);
            }
            throw new CertificateException();
        }

        /**
         * Parses the pinned list afresh on every call, using provider names from the string table.
         * A parse or provider failure prints its trace and returns null, which checkServerTrusted
         * turns into a rejection. A null static array is not caught and throws
         * NullPointerException.
         */
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                final String[] pinnedCertificates = PinnedCertificates.getPinnedCertificates();
                X509Certificate[] certificates = new X509Certificate[pinnedCertificates.length];
                for (int i = 0; i < pinnedCertificates.length; i++) {
                    CertificateFactory cf = CertificateFactory.getInstance(StringTable.get(12362), StringTable.get(12363));
                    InputStream certificateInputStream = new ByteArrayInputStream(Base64.decode(pinnedCertificates[i], Base64.NO_WRAP));
                    X509Certificate certificate = (X509Certificate) cf.generateCertificate(certificateInputStream);
                    certificates[i] = certificate;
                }
                return certificates;
            } catch (CertificateException | NoSuchProviderException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Every check is handed to the verifier HttpsURLConnection holds as its default.
     */
    public static class DefaultHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    }

    /** Takes every host name: the certificate pins alone decide whom the app trusts. */
    public static class AcceptAllHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return true;
        }
    }
}
