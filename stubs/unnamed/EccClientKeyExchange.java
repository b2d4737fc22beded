/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): the client's key exchange of the ECC
 * suites: a 48-byte pre-master secret (the version, then random bytes), SM2-encrypted (bcprov) to
 * the server's encryption key.
 */
package unnamed;

import cn.com.brivotia.mobile.gm.tls.HandshakeMessages;

import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.jcajce.provider.asymmetric.util.ECUtil;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.SecureRandom;

public class EccClientKeyExchange extends HandshakeMessages {
    public final byte[] preMasterSecret = new byte[48];
    public final byte[] encrypted;

    public EccClientKeyExchange(ProtocolVersion version, ProtocolVersion clientVersion, SecureRandom random, PublicKey serverKey,
            IdentityCredential credential) throws IOException {
        random.nextBytes(preMasterSecret);
        preMasterSecret[0] = (byte) (clientVersion.code >> 8);
        preMasterSecret[1] = (byte) clientVersion.code;
        try {
            SM2Engine engine = new SM2Engine();
            engine.init(true, new ParametersWithRandom(ECUtil.generatePublicKeyParameter(serverKey), random));
            encrypted = engine.processBlock(preMasterSecret, 0, preMasterSecret.length);
        } catch (GeneralSecurityException | org.bouncycastle.crypto.InvalidCipherTextException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
