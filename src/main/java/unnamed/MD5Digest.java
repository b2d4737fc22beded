/*
 * Computes an MD5 hash. processWord packs each 4-byte group into the 16-word block x and
 * compresses the block once it is full. processLength puts the 64-bit bit count into the last two
 * words. doFinal calls the base class's finish, writes the four registers out as 16 bytes and
 * resets. The copy constructor, copy and restoreFrom duplicate the registers and the partial
 * block, so a digest can be forked in the middle of a stream.
 */
package unnamed;

import app.license.StringTable;

public class MD5Digest extends BaseDigest {
    /**
     * The four 32-bit chaining registers, set to their start values by reset and added to after
     * each block.
     */
    public int regA, regB, regC, regD;

    /**
     * x holds the block being filled; xOff counts how many of its 16 words are filled.
     */
    public int[] x = new int[16];
    public int xOff;

    public MD5Digest() {
        reset();
    }

    public MD5Digest(MD5Digest t) {
        super(t);

        copyStateFrom(t);
    }

    @Override
    public String getAlgorithmName() {
        return StringTable.get(1203);
    }

    @Override
    public int getDigestSize() {
        return 16;
    }

    @Override
    public void processWord(byte[] in, int inOff) {
        // Little-endian packing: bytes 01 02 03 04 become the word 0x04030201.
        x[xOff++] = (int) (in[inOff] & 0xff) | (((int) (in[inOff + 1] & 0xff)) << 8)
                | (((int) (in[inOff + 2] & 0xff)) << 16)
                | (((int) (in[inOff + 3] & 0xff)) << 24);

        // Reaching 16 words compresses the block, and processBlock then sets xOff back to 0 and
        // zeroes x.
        if (xOff == 16) {
            processBlock();
        }
    }

    @Override
    public void processBlock() {
        // The work is done on copies so that the block's result can be added to the registers at
        // the end.
        int a = regA;
        int b = regB;
        int c = regC;
        int d = regD;

        // Round one: 16 steps with funcF and shifts 7, 12, 17, 22, reading x in order 0 to 15.
        a = rotateLeft(a + funcF(b, c, d) + x[0] + 0xd76aa478, 7) + b;
        d = rotateLeft(d + funcF(a, b, c) + x[1] + 0xe8c7b756, 12) + a;
        c = rotateLeft(c + funcF(d, a, b) + x[2] + 0x242070db, 17) + d;
        b = rotateLeft(b + funcF(c, d, a) + x[3] + 0xc1bdceee, 22) + c;

        a = rotateLeft(a + funcF(b, c, d) + x[4] + 0xf57c0faf, 7) + b;
        d = rotateLeft(d + funcF(a, b, c) + x[5] + 0x4787c62a, 12) + a;
        c = rotateLeft(c + funcF(d, a, b) + x[6] + 0xa8304613, 17) + d;
        b = rotateLeft(b + funcF(c, d, a) + x[7] + 0xfd469501, 22) + c;

        a = rotateLeft(a + funcF(b, c, d) + x[8] + 0x698098d8, 7) + b;
        d = rotateLeft(d + funcF(a, b, c) + x[9] + 0x8b44f7af, 12) + a;
        c = rotateLeft(c + funcF(d, a, b) + x[10] + 0xffff5bb1, 17) + d;
        b = rotateLeft(b + funcF(c, d, a) + x[11] + 0x895cd7be, 22) + c;

        a = rotateLeft(a + funcF(b, c, d) + x[12] + 0x6b901122, 7) + b;
        d = rotateLeft(d + funcF(a, b, c) + x[13] + 0xfd987193, 12) + a;
        c = rotateLeft(c + funcF(d, a, b) + x[14] + 0xa679438e, 17) + d;
        b = rotateLeft(b + funcF(c, d, a) + x[15] + 0x49b40821, 22) + c;

        // Round two uses funcG with shifts 5, 9, 14, 20; the word index starts at 1 and steps by 5
        // mod 16 (1, 6, 11, 0, ...).
        a = rotateLeft(a + funcG(b, c, d) + x[1] + 0xf61e2562, 5) + b;
        d = rotateLeft(d + funcG(a, b, c) + x[6] + 0xc040b340, 9) + a;
        c = rotateLeft(c + funcG(d, a, b) + x[11] + 0x265e5a51, 14) + d;
        b = rotateLeft(b + funcG(c, d, a) + x[0] + 0xe9b6c7aa, 20) + c;

        a = rotateLeft(a + funcG(b, c, d) + x[5] + 0xd62f105d, 5) + b;
        d = rotateLeft(d + funcG(a, b, c) + x[10] + 0x02441453, 9) + a;
        c = rotateLeft(c + funcG(d, a, b) + x[15] + 0xd8a1e681, 14) + d;
        b = rotateLeft(b + funcG(c, d, a) + x[4] + 0xe7d3fbc8, 20) + c;

        a = rotateLeft(a + funcG(b, c, d) + x[9] + 0x21e1cde6, 5) + b;
        d = rotateLeft(d + funcG(a, b, c) + x[14] + 0xc33707d6, 9) + a;
        c = rotateLeft(c + funcG(d, a, b) + x[3] + 0xf4d50d87, 14) + d;
        b = rotateLeft(b + funcG(c, d, a) + x[8] + 0x455a14ed, 20) + c;

        a = rotateLeft(a + funcG(b, c, d) + x[13] + 0xa9e3e905, 5) + b;
        d = rotateLeft(d + funcG(a, b, c) + x[2] + 0xfcefa3f8, 9) + a;
        c = rotateLeft(c + funcG(d, a, b) + x[7] + 0x676f02d9, 14) + d;
        b = rotateLeft(b + funcG(c, d, a) + x[12] + 0x8d2a4c8a, 20) + c;

        // Round three uses a plain XOR of the three values with shifts 4, 11, 16, 23; the index
        // starts at 5 and steps by 3 (5, 8, 11, 14, 1, ...).
        a = rotateLeft(a + (b ^ c ^ d) + x[5] + 0xfffa3942, 4) + b;
        d = rotateLeft(d + (a ^ b ^ c) + x[8] + 0x8771f681, 11) + a;
        c = rotateLeft(c + (d ^ a ^ b) + x[11] + 0x6d9d6122, 16) + d;
        b = rotateLeft(b + (c ^ d ^ a) + x[14] + 0xfde5380c, 23) + c;

        a = rotateLeft(a + (b ^ c ^ d) + x[1] + 0xa4beea44, 4) + b;
        d = rotateLeft(d + (a ^ b ^ c) + x[4] + 0x4bdecfa9, 11) + a;
        c = rotateLeft(c + (d ^ a ^ b) + x[7] + 0xf6bb4b60, 16) + d;
        b = rotateLeft(b + (c ^ d ^ a) + x[10] + 0xbebfbc70, 23) + c;

        a = rotateLeft(a + (b ^ c ^ d) + x[13] + 0x289b7ec6, 4) + b;
        d = rotateLeft(d + (a ^ b ^ c) + x[0] + 0xeaa127fa, 11) + a;
        c = rotateLeft(c + (d ^ a ^ b) + x[3] + 0xd4ef3085, 16) + d;
        b = rotateLeft(b + (c ^ d ^ a) + x[6] + 0x04881d05, 23) + c;

        a = rotateLeft(a + (b ^ c ^ d) + x[9] + 0xd9d4d039, 4) + b;
        d = rotateLeft(d + (a ^ b ^ c) + x[12] + 0xe6db99e5, 11) + a;
        c = rotateLeft(c + (d ^ a ^ b) + x[15] + 0x1fa27cf8, 16) + d;
        b = rotateLeft(b + (c ^ d ^ a) + x[2] + 0xc4ac5665, 23) + c;

        // Round four uses funcI with shifts 6, 10, 15, 21; the index starts at 0 and steps by 7
        // (0, 7, 14, 5, ...).
        a = rotateLeft(a + funcI(b, c, d) + x[0] + 0xf4292244, 6) + b;
        d = rotateLeft(d + funcI(a, b, c) + x[7] + 0x432aff97, 10) + a;
        c = rotateLeft(c + funcI(d, a, b) + x[14] + 0xab9423a7, 15) + d;
        b = rotateLeft(b + funcI(c, d, a) + x[5] + 0xfc93a039, 21) + c;

        a = rotateLeft(a + funcI(b, c, d) + x[12] + 0x655b59c3, 6) + b;
        d = rotateLeft(d + funcI(a, b, c) + x[3] + 0x8f0ccc92, 10) + a;
        c = rotateLeft(c + funcI(d, a, b) + x[10] + 0xffeff47d, 15) + d;
        b = rotateLeft(b + funcI(c, d, a) + x[1] + 0x85845dd1, 21) + c;

        a = rotateLeft(a + funcI(b, c, d) + x[8] + 0x6fa87e4f, 6) + b;
        d = rotateLeft(d + funcI(a, b, c) + x[15] + 0xfe2ce6e0, 10) + a;
        c = rotateLeft(c + funcI(d, a, b) + x[6] + 0xa3014314, 15) + d;
        b = rotateLeft(b + funcI(c, d, a) + x[13] + 0x4e0811a1, 21) + c;

        a = rotateLeft(a + funcI(b, c, d) + x[4] + 0xf7537e82, 6) + b;
        d = rotateLeft(d + funcI(a, b, c) + x[11] + 0xbd3af235, 10) + a;
        c = rotateLeft(c + funcI(d, a, b) + x[2] + 0x2ad7d2bb, 15) + d;
        b = rotateLeft(b + funcI(c, d, a) + x[9] + 0xeb86d391, 21) + c;

        regA += a;
        regB += b;
        regC += c;
        regD += d;

        xOff = 0;

        // Zeroing x means words left unfilled in a later block read as zero, which processLength
        // depends on when it writes only x[14] and x[15].
        for (int i = 0; i != x.length; i++) {
            x[i] = 0;
        }
    }

    public final int rotateLeft(int x, int n) {
        // Here n is between 4 and 23, so both shift counts stay between 1 and 31.
        return (x << n) | (x >>> (32 - n));
    }

    public final int funcF(int u, int v, int w) {
        // Bitwise select: each bit comes from v where u is 1 and from w where u is 0. For example
        // u=1100, v=1010, w=0101 gives 1001.
        return (u & v) | (~u & w);
    }

    public final int funcG(int u, int v, int w) {
        // Same kind of select, with w choosing: each bit comes from u where w is 1 and from v
        // where w is 0.
        return (u & w) | (v & ~w);
    }

    public final int funcI(int u, int v, int w) {
        return v ^ (u | ~w);
    }

    public final void writeWordLE(int n, byte[] out, int outOff) {
        // Writes the least significant byte first, so 0x04030201 becomes 01 02 03 04, the inverse
        // of processWord's packing.
        out[outOff] = (byte) n;
        out[outOff + 1] = (byte) (n >>> 8);
        out[outOff + 2] = (byte) (n >>> 16);
        out[outOff + 3] = (byte) (n >>> 24);
    }

    @Override
    public int doFinal(byte[] out, int outOff) {
        finish();

        writeWordLE(regA, out, outOff);
        writeWordLE(regB, out, outOff + 4);
        writeWordLE(regC, out, outOff + 8);
        writeWordLE(regD, out, outOff + 12);

        // Resetting after output lets the same instance hash a new message at once; the 16 result
        // bytes start at outOff.
        reset();

        return 16;
    }

    @Override
    public void reset() {
        super.reset();

        regA = 0x67452301;
        regB = 0xefcdab89;
        regC = 0x98badcfe;
        regD = 0x10325476;

        xOff = 0;

        for (int i = 0; i != x.length; i++) {
            x[i] = 0;
        }
    }

    @Override
    public void processLength(long bitLength) {
        // With 15 or more words used there is no room for the two length words, so the current
        // block is compressed first and the length goes into a fresh zeroed block.
        if (xOff > 14) {
            processBlock();
        }

        // The low 32 bits go first, then the high 32 bits. For example, 3 bytes of input is 24
        // bits, giving x[14]=24 and x[15]=0.
        x[14] = (int) (bitLength & 0xffffffff);
        x[15] = (int) (bitLength >>> 32);
    }

    public final void copyStateFrom(MD5Digest t) {
        // copyIn takes the base class's buffered state; the registers and the partial block are
        // then copied here.
        copyIn(t);

        regA = t.regA;
        regB = t.regB;
        regC = t.regC;
        regD = t.regD;

        System.arraycopy(t.x, 0, x, 0, t.x.length);
        xOff = t.xOff;
    }

    @Override
    public StateCopyable copy() {
        return new MD5Digest(this);
    }

    @Override
    public void restoreFrom(StateCopyable other) {
        // The cast throws ClassCastException when other is not an MD5Digest.
        MD5Digest d = (MD5Digest) other;

        copyStateFrom(d);
    }
}
