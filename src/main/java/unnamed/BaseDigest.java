package unnamed;

/**
 * Base of the digests that take 32-bit words in 64-byte blocks (MD4 family): it gathers bytes
 * into words for processWord, and finish appends the 0x80 pad byte and the bit length.
 */
public abstract class BaseDigest implements BlockDigest, StateCopyable {
    public byte[] xBuf = new byte[4];
    public int xBufOff;
    public long byteCount;

    public BaseDigest() {
    }

    public BaseDigest(BaseDigest t) {
        copyIn(t);
    }

    public void copyIn(BaseDigest t) {
        System.arraycopy(t.xBuf, 0, xBuf, 0, t.xBuf.length);
        xBufOff = t.xBufOff;
        byteCount = t.byteCount;
    }

    @Override
    public void update(byte in) {
        xBuf[xBufOff++] = in;
        if (xBufOff == xBuf.length) {
            processWord(xBuf, 0);
            xBufOff = 0;
        }
        byteCount++;
    }

    @Override
    public void update(byte[] in, int inOff, int len) {
        for (int i = 0; i < len; i++) {
            update(in[inOff + i]);
        }
    }

    /** Pads the message and processes the last block. */
    public void finish() {
        long bitLength = byteCount << 3;
        update((byte) 128);
        while (xBufOff != 0) {
            update((byte) 0);
        }
        processLength(bitLength);
        processBlock();
    }

    @Override
    public void reset() {
        byteCount = 0;
        xBufOff = 0;
        for (int i = 0; i < xBuf.length; i++) {
            xBuf[i] = 0;
        }
    }

    @Override
    public int getBlockLength() {
        return 64;
    }

    public abstract void processWord(byte[] in, int inOff);

    public abstract void processLength(long bitLength);

    public abstract void processBlock();
}
