/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): the SM2 key agreement (bcprov's
 * SM2KeyExchange) of the ECDHE suites, as the initiator, with the default signer id of GM/T 0009.
 */
package unnamed;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.agreement.SM2KeyExchange;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.params.SM2KeyExchangePrivateParameters;
import org.bouncycastle.crypto.params.SM2KeyExchangePublicParameters;

import java.math.BigInteger;
import java.security.SecureRandom;

public class KeyAgreementCipher {
    public static final byte[] ID = "1234567812345678".getBytes();

    public final ECDomainParameters domain = new ECDomainParameters(CurveConstants.SM2);
    public final AsymmetricCipherKeyPair ephemeral;
    public byte[] staticPrivateKey;
    public byte[] staticPublicKey;

    public KeyAgreementCipher() {
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(domain, new SecureRandom()));
        ephemeral = generator.generateKeyPair();
    }

    /** The own static private key. */
    public void setSharedKey(byte[] privateKey) {
        staticPrivateKey = privateKey;
    }

    /** The own static public key, 04 || X || Y. */
    public void setPeerPublicKey(byte[] publicKey) {
        staticPublicKey = publicKey;
    }

    /** The own ephemeral public key, 04 || X || Y. */
    public byte[] getPublicKey() {
        return ((ECPublicKeyParameters) ephemeral.getPublic()).getQ().getEncoded(false);
    }

    /** The 48-byte pre-master secret agreed with the peer's ephemeral and static public keys. */
    public byte[] encrypt(ProtocolVersion version, byte[] peerEphemeralKey, byte[] peerStaticKey) {
        SM2KeyExchange exchange = new SM2KeyExchange();
        exchange.init(new ParametersWithID(new SM2KeyExchangePrivateParameters(true,
                new ECPrivateKeyParameters(new BigInteger(1, staticPrivateKey), domain),
                (ECPrivateKeyParameters) ephemeral.getPrivate()), ID));
        return exchange.calculateKey(48 * 8, new ParametersWithID(new SM2KeyExchangePublicParameters(
                new ECPublicKeyParameters(domain.getCurve().decodePoint(peerStaticKey), domain),
                new ECPublicKeyParameters(domain.getCurve().decodePoint(peerEphemeralKey), domain)), ID));
    }
}
