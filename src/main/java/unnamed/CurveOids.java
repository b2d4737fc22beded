/*
 * Turns bcprov's ASN.1 identifiers for the X9.62 prime curves, the SM2 curve and the X9.62 binary
 * curves into the app's ObjectIdentifier type. Each constant is built once, when the class loads,
 * through of.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;

/**
 * The object identifiers of the curves in {@link CurveRegistry}: the ANSI X9.62 prime and binary
 * curves, in the standard's order, and the SM2 curve (bcprov's identifiers).
 */
public final class CurveOids {
    /**
     * The letters A to G follow the list prime192v1, v2, v3, prime239v1, v2, v3, prime256v1, so a
     * letter gives a position in that list and not a size; for example primeCurveD is prime239v1.
     */
    public static final ObjectIdentifier primeCurveA = of(X9ObjectIdentifiers.prime192v1);
    public static final ObjectIdentifier primeCurveB = of(X9ObjectIdentifiers.prime192v2);
    public static final ObjectIdentifier primeCurveC = of(X9ObjectIdentifiers.prime192v3);
    public static final ObjectIdentifier primeCurveD = of(X9ObjectIdentifiers.prime239v1);
    public static final ObjectIdentifier primeCurveE = of(X9ObjectIdentifiers.prime239v2);
    public static final ObjectIdentifier primeCurveF = of(X9ObjectIdentifiers.prime239v3);
    public static final ObjectIdentifier primeCurveG = of(X9ObjectIdentifiers.prime256v1);
    /**
     * This one comes from GMObjectIdentifiers rather than the X9.62 set, yet it continues the same
     * lettering as the last prime entry.
     */
    public static final ObjectIdentifier primeCurveH = of(GMObjectIdentifiers.sm2p256v1);
    /**
     * Binary names carry the field size; where one size has several curves, A, B and C stand for
     * v1, v2 and v3 (binaryCurve191B is c2tnb191v2), and a size with a single curve has no letter.
     */
    public static final ObjectIdentifier binaryCurve163A = of(X9ObjectIdentifiers.c2pnb163v1);
    public static final ObjectIdentifier binaryCurve163B = of(X9ObjectIdentifiers.c2pnb163v2);
    public static final ObjectIdentifier binaryCurve163C = of(X9ObjectIdentifiers.c2pnb163v3);
    public static final ObjectIdentifier binaryCurve176 = of(X9ObjectIdentifiers.c2pnb176w1);
    public static final ObjectIdentifier binaryCurve191A = of(X9ObjectIdentifiers.c2tnb191v1);
    public static final ObjectIdentifier binaryCurve191B = of(X9ObjectIdentifiers.c2tnb191v2);
    public static final ObjectIdentifier binaryCurve191C = of(X9ObjectIdentifiers.c2tnb191v3);
    public static final ObjectIdentifier binaryCurve208 = of(X9ObjectIdentifiers.c2pnb208w1);
    public static final ObjectIdentifier binaryCurve239A = of(X9ObjectIdentifiers.c2tnb239v1);
    public static final ObjectIdentifier binaryCurve239B = of(X9ObjectIdentifiers.c2tnb239v2);
    public static final ObjectIdentifier binaryCurve239C = of(X9ObjectIdentifiers.c2tnb239v3);
    public static final ObjectIdentifier binaryCurve272 = of(X9ObjectIdentifiers.c2pnb272w1);
    public static final ObjectIdentifier binaryCurve304 = of(X9ObjectIdentifiers.c2pnb304w1);
    /**
     * The names leave out whether the standard's curve is the pnb or the tnb kind, so check the
     * right-hand identifier rather than the name when picking a curve.
     */
    public static final ObjectIdentifier binaryCurve359 = of(X9ObjectIdentifiers.c2tnb359v1);
    public static final ObjectIdentifier binaryCurve368 = of(X9ObjectIdentifiers.c2pnb368w1);
    public static final ObjectIdentifier binaryCurve431 = of(X9ObjectIdentifiers.c2tnb431r1);

    private CurveOids() {
    }

    /**
     * The conversion goes through the dotted-decimal text that getId returns, so the result keeps
     * only that text and no reference to the bcprov object.
     */
    public static ObjectIdentifier of(ASN1ObjectIdentifier oid) {
        return new ObjectIdentifier(oid.getId());
    }
}
