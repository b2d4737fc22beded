package unnamed;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;

/**
 * Turns keys and content into the byte forms the SM2 codec takes: a public key as the point
 * 0x04 || X || Y, and content as the 32-byte value that is signed.
 */
public final class KeyMaterial {
    private KeyMaterial() {
    }

    /** The 65-byte uncompressed point of an EC public key. */
    public static byte[] fromPublicKey(PublicKey publicKey) {
        java.security.spec.ECPoint w = ((ECPublicKey) publicKey).getW();
        byte[] out = new byte[65];
        out[0] = 0x04;
        put(w.getAffineX(), out, 1);
        put(w.getAffineY(), out, 33);
        return out;
    }

    /**
     * SM3(Z || content), where Z = SM3(bit length of id || id || a || b || xG || yG || xA || yA)
     * binds the signer's id and public key to the content.
     */
    public static byte[] deriveWithSalt(byte[] content, byte[] id, PublicKey publicKey) {
        HashDigest z = new HashDigest();
        int bits = id.length * 8;
        z.update(new byte[]{(byte) (bits >> 8), (byte) bits});
        z.update(id);
        byte[] field = new byte[32];
        put(CurveConstants.SM2.getCurve().getA().toBigInteger(), field, 0);
        z.update(field);
        put(CurveConstants.SM2.getCurve().getB().toBigInteger(), field, 0);
        z.update(field);
        put(CurveConstants.GENERATOR.getX().toBigInteger(), field, 0);
        z.update(field);
        put(CurveConstants.GENERATOR.getY().toBigInteger(), field, 0);
        z.update(field);
        byte[] point = fromPublicKey(publicKey);
        z.update(java.util.Arrays.copyOfRange(point, 1, 65));
        byte[] zValue = new byte[32];
        z.doFinal(zValue);
        HashDigest e = new HashDigest();
        e.update(zValue);
        e.update(content);
        byte[] out = new byte[32];
        e.doFinal(out);
        return out;
    }

    /** The digest of content under the named digest algorithm. */
    public static byte[] deriveDefault(String algorithm, byte[] content) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(algorithm).digest(content);
    }

    /** Writes value right-aligned into 32 bytes of out at off. */
    public static void put(BigInteger value, byte[] out, int off) {
        byte[] bytes = IntegerCodec.toUnsignedBytes(value);
        java.util.Arrays.fill(out, off, off + 32, (byte) 0);
        System.arraycopy(bytes, 0, out, off + 32 - bytes.length, bytes.length);
    }
}
