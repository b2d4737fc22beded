package unnamed;

import java.math.BigInteger;

/**
 * The domain parameters of a named curve: curve, base point, its order, cofactor and seed.
 */
public class EcPrivateKey extends DomainParameters {
    public static final BigInteger ONE = BigInteger.ONE;

    public EcPrivateKey(EllipticCurve curve, CurvePoint generator, BigInteger order, BigInteger cofactor, byte[] seed) {
        super(curve, generator, order, cofactor, seed);
    }
}
