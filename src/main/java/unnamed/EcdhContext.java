package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * SM2 signing on the SM2 curve ({@link CurveConstants}): the signer's identity hash Z and the
 * signature (r, s) of a digest.
 */
public class EcdhContext {
    /** The base point G. */
    public final EcPoint curve = CurveConstants.GENERATOR;

    public final SecureRandom random = new SecureRandom();

    public static EcdhContext create() {
        return new EcdhContext();
    }

    /** Z = SM3(bit length of id || id || a || b || xG || yG || xA || yA) for public key point A. */
    public byte[] deriveBytes(byte[] id, CurvePoint publicPoint) {
        HashDigest z = new HashDigest();
        int bits = id.length * 8;
        z.update(new byte[]{(byte) (bits >> 8), (byte) bits});
        z.update(id);
        BigInteger[] values = {CurveConstants.SM2.getCurve().getA().toBigInteger(),
                CurveConstants.SM2.getCurve().getB().toBigInteger(), curve.getX().toBigInteger(),
                curve.getY().toBigInteger(), publicPoint.getX().toBigInteger(), publicPoint.getY().toBigInteger()};
        byte[] field = new byte[32];
        for (BigInteger value : values) {
            KeyMaterial.put(value, field, 0);
            z.update(field);
        }
        byte[] out = new byte[32];
        z.doFinal(out);
        return out;
    }

    /**
     * Signs digest e with private key d: for a random k, r = (e + x(kG)) mod n and
     * s = (1 + d)^-1 (k - r d) mod n, drawn again while r, r + k - n or s is zero. r goes to
     * out.x and s to out.y.
     */
    public void computeSharedPoint(byte[] e, BigInteger d, CurvePoint publicPoint, PointPair out) {
        BigInteger n = CurveConstants.ORDER;
        BigInteger digest = new BigInteger(1, e);
        BigInteger r;
        BigInteger s;
        do {
            BigInteger k;
            do {
                k = new BigInteger(n.bitLength(), random);
            } while (k.signum() == 0 || k.compareTo(n) >= 0);
            r = digest.add(curve.multiply(k).getX().toBigInteger()).mod(n);
            if (r.signum() == 0 || r.add(k).equals(n)) {
                continue;
            }
            s = d.add(BigInteger.ONE).modInverse(n).multiply(k.subtract(r.multiply(d))).mod(n);
            if (s.signum() != 0) {
                break;
            }
        } while (true);
        out.x = r;
        out.y = s;
    }
}
