/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): checks a signature with the JCA and
 * bcprov's provider.
 */
package cn.com.brivotia.mobile.gm.tls;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.AlgorithmParameterSpec;

public class CertificateVerifier {
    /** True when signature is the named algorithm's signature of data under the key. */
    public boolean verify(byte[] data, byte[] signature, PublicKey key, String algorithm, AlgorithmParameterSpec spec)
            throws GeneralSecurityException {
        Signature verifier = Signature.getInstance(algorithm, new BouncyCastleProvider());
        if (spec != null) {
            verifier.setParameter(spec);
        }
        verifier.initVerify(key);
        verifier.update(data);
        return verifier.verify(signature);
    }
}
