/*
 * Wraps a bcprov ECPoint: multiply and normalize return new wrappers, coordinate reads normalize
 * first, and equality and hashing defer to the wrapped point.
 */
package unnamed;

import java.math.BigInteger;

import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECPoint;

/**
 * A point on an elliptic curve; the arithmetic is bcprov's.
 */
public class CurvePoint {
    public final ECPoint point;

    public CurvePoint(ECPoint point) {
        this.point = point;
    }

    /**
     * The product is normalized at once so its affine coordinates can be read directly; the
     * receiver stays unchanged.
     */
    public CurvePoint multiply(BigInteger k) {
        return new CurvePoint(point.multiply(k).normalize());
    }

    public CurvePoint normalize() {
        return new CurvePoint(point.normalize());
    }

    public boolean isInfinity() {
        return point.isInfinity();
    }

    /** The affine x coordinate. */
    public ECFieldElement getX() {
        // Reading the affine coordinate needs a normalized point, hence the normalize call first.
        return point.normalize().getAffineXCoord();
    }

    /** The affine y coordinate. */
    public ECFieldElement getY() {
        return point.normalize().getAffineYCoord();
    }

    public boolean equalsPoint(CurvePoint other) {
        return other != null && point.equals(other.point);
    }

    @Override
    public boolean equals(Object o) {
        // Both equals and hashCode defer to the ECPoint, so two wrappers of equal points also hash
        // alike in hash-based collections.
        return o instanceof CurvePoint && equalsPoint((CurvePoint) o);
    }

    @Override
    public int hashCode() {
        return point.hashCode();
    }
}
