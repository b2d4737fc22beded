package unnamed;

import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;

/**
 * A point of the SM2 curve ({@link CurveConstants}), for the SM2 codec.
 */
public class EcPoint extends CurvePoint {
    public EcPoint(ECPoint point) {
        super(point);
    }

    @Override
    public EcPoint multiply(BigInteger k) {
        return new EcPoint(point.multiply(k).normalize());
    }

    public EcPoint add(EcPoint other) {
        return new EcPoint(point.add(other.point).normalize());
    }
}
