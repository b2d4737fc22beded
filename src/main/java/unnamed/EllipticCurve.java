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

    /** The point of this curve that the bytes encode; bytes off the curve throw IllegalArgumentException. */
    public CurvePoint decodePoint(byte[] encoded) {
        return new CurvePoint(curve.decodePoint(encoded));
    }

    /** The curve y^2 = x^3 + ax + b over the prime field of p. */
    public static class PrimeCurve extends EllipticCurve {
        public PrimeCurve(BigInteger p, BigInteger a, BigInteger b) {
            super(new ECCurve.Fp(p, a, b, null, null));
        }
    }

    /**
     * The curve y^2 + xy = x^3 + ax^2 + b over the field of 2^m elements, reduced by
     * x^m + x^k3 + x^k2 + x^k1 + 1, or by x^m + x^k + 1 in the form with one exponent.
     */
    public static class BinaryCurve extends EllipticCurve {
        public BinaryCurve(int m, int k1, int k2, int k3, BigInteger a, BigInteger b, BigInteger order, BigInteger cofactor) {
            super(new ECCurve.F2m(m, k1, k2, k3, a, b, order, cofactor));
        }

        public BinaryCurve(int m, int k, BigInteger a, BigInteger b, BigInteger order, BigInteger cofactor) {
            super(new ECCurve.F2m(m, k, a, b, order, cofactor));
        }
    }
}
