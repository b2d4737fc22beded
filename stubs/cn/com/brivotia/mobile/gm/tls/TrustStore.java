/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): the trusted certificates and their
 * signature verifier.
 */
package cn.com.brivotia.mobile.gm.tls;

import java.security.cert.X509Certificate;

public class TrustStore {
    public X509Certificate[] trustedCertificates = new X509Certificate[0];
    public final CertificateVerifier verifier = new CertificateVerifier();

    public X509Certificate[] getTrustedCertificates() {
        return trustedCertificates;
    }

    public CertificateVerifier getVerifier() {
        return verifier;
    }
}
