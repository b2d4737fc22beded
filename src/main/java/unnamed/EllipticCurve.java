package unnamed;

import org.bouncycastle.math.ec.ECCurve;

import java.math.BigInteger;

/**
 * An elliptic curve whose field elements are made from numbers; the arithmetic is bcprov's.
 */
public class EllipticCurve extends Curve {
    public EllipticCurve(ECCurve curve) {
        super(curve);
    }

    /** The field element of the value. */
    public FieldElement fromValue(BigInteger value) {
        return new FieldElement(curve.fromBigInteger(value));
    }
}
