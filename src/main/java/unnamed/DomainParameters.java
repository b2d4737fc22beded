package unnamed;

import java.math.BigInteger;

/**
 * Base class for an elliptic curve domain parameters set.
 */
public class DomainParameters implements DomainConstants {
    public byte[] seed;
    public Curve curve;
    public CurvePoint generator;
    public BigInteger order;
    public BigInteger cofactor;

    /**
     * Create a domain parameters set.
     *
     * @param curve     the curve for the domain parameters set.
     * @param generator a base point for the parameters.
     * @param n         order of the base point for the parameters.
     */
    public DomainParameters(Curve curve, CurvePoint generator, BigInteger n)
    {
        // Uses the default cofactor and no seed.
        this(curve, generator, n, DomainConstants.DEFAULT_COFACTOR, null);
    }

    /**
     * Create a domain parameters set.
     *
     * @param curve     the curve for the domain parameters set.
     * @param generator a base point for the parameters.
     * @param order     order of the base point for the parameters.
     * @param cofactor  the cofactor associated with curve for the parameters.
     * @param seed      seed data, may be null.
     */
    public DomainParameters(
            Curve curve,
            CurvePoint generator,
            BigInteger order,
            BigInteger cofactor,
            byte[] seed)
    {
        this.curve = curve;
        // The generator is normalized once here, so equals and hashCode work on the normalized
        // point.
        this.generator = generator.normalize();
        this.order = order;
        this.cofactor = cofactor;
        this.seed = seed;
    }

    public CurvePoint getGenerator() {
        return generator;
    }

    public BigInteger getOrder() {
        return order;
    }

    /**
     * The seed takes no part, so sets that differ only in seed compare equal; hashCode skips it
     * too, which keeps the two consistent.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof DomainParameters)) {
            return false;
        }

        DomainParameters other = (DomainParameters) o;

        return this.curve.equalsCurve(other.curve)
                && this.generator.equalsPoint(other.generator)
                && this.order.equals(other.order)
                && this.cofactor.equals(other.cofactor);
    }

    public int hashCode() {
        // 37 times curve.hashCode() is computed before the XOR with the generator's hash.
        int hc = 37 * curve.hashCode() ^ generator.hashCode();
        hc *= 37;
        hc ^= order.hashCode();
        hc *= 37;
        hc ^= cofactor.hashCode();

        return hc;
    }
}
