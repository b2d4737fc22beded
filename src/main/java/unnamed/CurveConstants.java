package unnamed;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;

import java.math.BigInteger;

/**
 * The SM2 curve (sm2p256v1, bcprov's parameters): its base point and the order of that point.
 */
public final class CurveConstants {
    public static final X9ECParameters SM2 = GMNamedCurves.getByName("sm2p256v1");

    public static final EcPoint GENERATOR = new EcPoint(SM2.getG());

    public static final BigInteger ORDER = SM2.getN();

    private CurveConstants() {
    }
}
