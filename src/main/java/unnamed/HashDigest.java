package unnamed;

import org.bouncycastle.crypto.digests.SM3Digest;

/**
 * The SM3 hash (bcprov's) that the SM2 codec uses; doFinal writes 32 bytes and resets.
 */
public class HashDigest {
    public final SM3Digest digest = new SM3Digest();

    public void update(byte[] data) {
        digest.update(data, 0, data.length);
    }

    public int doFinal(byte[] out) {
        return doFinal(out, 0);
    }

    public int doFinal(byte[] out, int outOff) {
        return digest.doFinal(out, outOff);
    }
}
