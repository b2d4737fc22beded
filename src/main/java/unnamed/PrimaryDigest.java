package unnamed;

import java.security.MessageDigest;

/**
 * SM3 (GB/T 32905-2016), the digest of the SM tokens: a 256-bit hash over 64-byte blocks with
 * SHA-256-style padding. The platform has no SM3, so it is computed here.
 */
public class PrimaryDigest extends MessageDigest {

    /** Digest length in bytes. */
    private static final int DIGEST_LENGTH = 32;
    /** Block length in bytes. */
    private static final int BLOCK_LENGTH = 64;
    /** Initial chaining value. */
    private static final int[] IV = {
            0x7380166f, 0x4914b2b9, 0x172442d7, 0xda8a0600,
            0xa96f30bc, 0x163138aa, 0xe38dee4d, 0xb0fb0e4e,
    };
    /** Round constant of rounds 0 to 15. */
    private static final int T0 = 0x79cc4519;
    /** Round constant of rounds 16 to 63. */
    private static final int T1 = 0x7a879d8a;

    /** Chaining value. */
    private final int[] v = new int[8];
    /** Bytes of the block being filled. */
    private final byte[] block = new byte[BLOCK_LENGTH];
    /** Number of bytes in block. */
    private int blockLen;
    /** Number of message bytes hashed so far. */
    private long byteCount;
    /** Expanded message words W0 to W67. */
    private final int[] w = new int[68];

    /**
     * Creates the digest, ready for a message.
     */
    public PrimaryDigest() {
        super("SM3");
        engineReset();
    }

    /**
     * Adds one byte.
     */
    @Override
    protected void engineUpdate(byte input) {
        block[blockLen++] = input;
        byteCount++;
        if (blockLen == BLOCK_LENGTH) {
            compress(block, 0);
            blockLen = 0;
        }
    }

    /**
     * Adds len bytes of input from offset.
     */
    @Override
    protected void engineUpdate(byte[] input, int offset, int len) {
        while (len > 0 && blockLen != 0) {
            engineUpdate(input[offset++]);
            len--;
        }
        while (len >= BLOCK_LENGTH) {
            compress(input, offset);
            offset += BLOCK_LENGTH;
            len -= BLOCK_LENGTH;
            byteCount += BLOCK_LENGTH;
        }
        while (len > 0) {
            engineUpdate(input[offset++]);
            len--;
        }
    }

    /**
     * Pads the message, returns its 32-byte hash and resets.
     */
    @Override
    protected byte[] engineDigest() {
        long bitLength = byteCount << 3;
        engineUpdate((byte) 0x80);
        while (blockLen != BLOCK_LENGTH - 8) {
            engineUpdate((byte) 0);
        }
        byte[] length = new byte[8];
        ByteUtils.writeLongBigEndian(bitLength, length, 0);
        engineUpdate(length, 0, 8);
        byte[] out = new byte[DIGEST_LENGTH];
        for (int i = 0; i < 8; i++) {
            ByteUtils.writeIntBigEndian(v[i], out, i * 4);
        }
        engineReset();
        return out;
    }

    /**
     * Drops any message and restores the initial value.
     */
    @Override
    protected void engineReset() {
        System.arraycopy(IV, 0, v, 0, 8);
        blockLen = 0;
        byteCount = 0;
    }

    /**
     * Returns 32, the digest length in bytes.
     */
    @Override
    protected int engineGetDigestLength() {
        return DIGEST_LENGTH;
    }

    /**
     * Compresses the 64-byte block at off into the chaining value.
     */
    private void compress(byte[] in, int off) {
        for (int j = 0; j < 16; j++) {
            int p = off + j * 4;
            w[j] = (in[p] << 24) | ((in[p + 1] & 0xff) << 16) | ((in[p + 2] & 0xff) << 8) | (in[p + 3] & 0xff);
        }
        for (int j = 16; j < 68; j++) {
            w[j] = p1(w[j - 16] ^ w[j - 9] ^ Integer.rotateLeft(w[j - 3], 15))
                    ^ Integer.rotateLeft(w[j - 13], 7) ^ w[j - 6];
        }
        int a = v[0], b = v[1], c = v[2], d = v[3], e = v[4], f = v[5], g = v[6], h = v[7];
        for (int j = 0; j < 64; j++) {
            int a12 = Integer.rotateLeft(a, 12);
            int ss1 = Integer.rotateLeft(a12 + e + Integer.rotateLeft(j < 16 ? T0 : T1, j & 31), 7);
            int ss2 = ss1 ^ a12;
            int ff = j < 16 ? (a ^ b ^ c) : ((a & b) | (a & c) | (b & c));
            int gg = j < 16 ? (e ^ f ^ g) : ((e & f) | (~e & g));
            int tt1 = ff + d + ss2 + (w[j] ^ w[j + 4]);
            int tt2 = gg + h + ss1 + w[j];
            d = c;
            c = Integer.rotateLeft(b, 9);
            b = a;
            a = tt1;
            h = g;
            g = Integer.rotateLeft(f, 19);
            f = e;
            e = p0(tt2);
        }
        v[0] ^= a;
        v[1] ^= b;
        v[2] ^= c;
        v[3] ^= d;
        v[4] ^= e;
        v[5] ^= f;
        v[6] ^= g;
        v[7] ^= h;
    }

    /** Permutation P0 of the compression. */
    private static int p0(int x) {
        return x ^ Integer.rotateLeft(x, 9) ^ Integer.rotateLeft(x, 17);
    }

    /** Permutation P1 of the message expansion. */
    private static int p1(int x) {
        return x ^ Integer.rotateLeft(x, 15) ^ Integer.rotateLeft(x, 23);
    }
}
