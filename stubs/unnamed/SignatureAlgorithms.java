/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): the SM2 signature parameters: the signer
 * id (bcprov's SM2ParameterSpec).
 */
package unnamed;

import org.bouncycastle.jcajce.spec.SM2ParameterSpec;

import java.nio.charset.StandardCharsets;
import java.security.spec.AlgorithmParameterSpec;

public final class SignatureAlgorithms {
    private SignatureAlgorithms() {
    }

    public static AlgorithmParameterSpec getParameterSpec(String id) {
        return new SM2ParameterSpec(id.getBytes(StandardCharsets.UTF_8));
    }
}
