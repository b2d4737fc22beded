/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): a certificate with its SM2 private key.
 */
package unnamed;

import java.security.cert.X509Certificate;

public class IdentityCredential {
    public final X509Certificate certificate;
    public final byte[] privateKey;

    public IdentityCredential(X509Certificate certificate, byte[] privateKey) {
        this.certificate = certificate;
        this.privateKey = privateKey;
    }

    public X509Certificate getCertificate() {
        return certificate;
    }

    /** The private scalar, big-endian. */
    public byte[] getPrivateKey() {
        return privateKey;
    }
}
