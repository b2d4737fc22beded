package unnamed;

import org.bouncycastle.math.ec.ECCurve;

/**
 * An elliptic curve; the field arithmetic is bcprov's.
 */
public class Curve {
    public final ECCurve curve;

    public Curve(ECCurve curve) {
        this.curve = curve;
    }

    /** True for the same field and coefficients. */
    public boolean equalsCurve(Curve other) {
        return other != null && curve.equals(other.curve);
    }

    @Override
    public int hashCode() {
        return curve.hashCode();
    }
}
