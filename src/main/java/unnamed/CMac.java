package unnamed;

import cn.wind.smjce.crypto.BlockCipher;
import cn.wind.smjce.crypto.Mac2;

import app.license.StringTable;

/**
 * CMAC over CBC mode. Only 8- and 16-byte blocks are accepted because doubleBlock has reduction
 * constants for just those two sizes.
 */
public class CMac implements Mac2 {
    /**
     * The block cipher to be used for this MAC
     */
    public BlockCipher cipher = null;

    /**
     * CMAC output size (msb truncated)
     */
    public int macSize;

    /**
     * CMAC output, block buffer and the buffer fill level.
     */
    public byte[] macBlock;
    public int bufOff;
    public byte[] buffer;

    /**
     * CMAC subkeys and output, encrypted zero block
     */
    public byte[] subkey1, subkey2, zeroEncrypted;

    /**
     * All-zero block that is encrypted to derive the subkeys
     */
    public byte[] workBlock;

    /**
     * Creates a MAC instance, using a block cipher and by default the full block size as MAC length
     *
     * @param cipher The cipher to use for this MAC
     */
    public CMac(BlockCipher cipher) {
        this(cipher, cipher.getBlockSize() * 8);
    }

    /**
     * Creates a MAC instance, using a block cipher and the specified MAC output length
     *
     * @param cipher The cipher to use for this MAC
     * @param macSizeInBits The length of the MAC output, in bits
     */
    public CMac(BlockCipher cipher, int macSizeInBits) {
        if ((macSizeInBits % 8) != 0)
            throw new IllegalArgumentException(StringTable.get(1269));

        // The MAC may be truncated but never exceeds one block; 16-byte blocks allow at most 128
        // bits.
        if (macSizeInBits > (cipher.getBlockSize() * 8))
            throw new IllegalArgumentException(StringTable.get(1268) + cipher.getBlockSize() * 8);

        int blockSize = cipher.getBlockSize();

        if ((blockSize != 8) && (blockSize != 16))
            throw new IllegalArgumentException(StringTable.get(1267));

        // CBC mode carries the chaining value between processBlock calls, so macBlock always holds
        // the latest block's result.
        this.cipher = new CbcBlockCipher(cipher);
        this.macSize = macSizeInBits / 8;

        macBlock = new byte[cipher.getBlockSize()];

        buffer = new byte[cipher.getBlockSize()];

        workBlock = new byte[cipher.getBlockSize()];

        bufOff = 0;
    }

    @Override
    public void init(CipherParameters param)
    {
        // A null param keeps the current key and subkeys and only resets.
        if (param instanceof KeyParameter)
        {
            cipher.init(true, param);

            /*
             * Initialize parameters.
             * L = e(0^n, K)
             */
            zeroEncrypted = new byte[workBlock.length];
            cipher.processBlock(workBlock, 0, zeroEncrypted, 0);

            /*
             * Subkey generation
             * K1 will be used in the last block if full in size
             * K2 will be used in the last block if not full in size
             */
            subkey1 = doubleBlock(zeroEncrypted);
            subkey2 = doubleBlock(subkey1);
        }
        else if (param != null)
        {
            throw new IllegalArgumentException(StringTable.get(1270));
        }

        reset();
    }

    @Override
    public int getMacSize()
    {
        return macSize;
    }

    @Override
    public void update(byte[] in, int inOff, int len)
    {
        if (len < 0)
            throw new IllegalArgumentException(StringTable.get(1271));
        int blockSize = cipher.getBlockSize();
        int gapLen = blockSize - bufOff;
        // The test is > and not >=, so a full final block stays buffered and doFinal can choose
        // subkey1 for it.
        if (len > gapLen)
        {
            System.arraycopy(in, inOff, buffer, bufOff, gapLen);
            cipher.processBlock(buffer, 0, macBlock, 0);
            bufOff = 0;
            len -= gapLen;
            inOff += gapLen;
            // This loop also leaves 1 to blockSize bytes, never zero. With 16-byte blocks, bufOff
            // 0 and len 32, one block is processed and 16 bytes stay buffered.
            while (len > blockSize)
            {
                cipher.processBlock(in, inOff, macBlock, 0);
                len -= blockSize;
                inOff += blockSize;
            }
        }
        System.arraycopy(in, inOff, buffer, bufOff, len);
        bufOff += len;
    }

    @Override
    public int doFinal(byte[] out, int outOff)
    {
        byte[] tmp;
        int blockSize = cipher.getBlockSize();

        /*
         * Set arrays
         */
        if (bufOff == blockSize)
        {
            /*
             * If the block is full size use K1
             */
            tmp = subkey1;
        }
        else {
            /*
             * Otherwise pad the data with 0x80 followed by zeros and use K2
             */
            buffer[bufOff] = (byte) 0x80;
            // For an empty message bufOff is 0, so the block becomes 0x80 followed by zeros and
            // subkey2 is used.
            for (int i = bufOff + 1; i < buffer.length; i++)
            {
                buffer[i] = 0;
            }
            tmp = subkey2;
        }

        // The subkey is mixed into the last plaintext block before the final CBC step chains in
        // the earlier state.
        for (int i = 0; i < macBlock.length; i++)
        {
            buffer[i] ^= tmp[i];
        }

        /*
         * Calculate MAC
         */
        cipher.processBlock(buffer, 0, macBlock, 0);

        /*
         * Copy macSize bytes from the beginning of macBlock to out
         */
        System.arraycopy(macBlock, 0, out, outOff, macSize);

        /*
         * Reset after doFinal
         */
        reset();

        // Returns the bytes written, not the block size; a 64-bit MAC over 16-byte blocks writes
        // 8.
        return macSize;
    }

    /**
     * Resets the MAC to the same initial state as when it was generated.
     * This does not reset any key material.
     */
    @Override
    public void reset()
    {
        /*
         * Clear the buffer.
         */
        for (int i = 0; i < buffer.length; i++)
        {
            buffer[i] = 0;
        }

        /*
         * Reset the underlying cipher.
         */
        bufOff = 0;
        // Resetting the CBC cipher restarts chaining, so the next message does not depend on the
        // previous one.
        cipher.reset();
    }

    /**
     * Shifts the block left by one bit and, if the top bit was set, XORs the last byte
     * with 0x87 (16-byte blocks) or 0x1B (8-byte blocks).
     *
     * @param ln 内存块
     * @return 内存块(长度和传入的一样)
     */
    public static byte[] doubleBlock(byte[] ln)
    {
        byte[] ret = new byte[ln.length];
        int carry = 0; // 如果最高位是1, 那么carry就为1, 其它时候为0
        // Walks from the last byte up, so each byte takes in the top bit of the byte after it.
        // After the loop, carry is the top bit of ln[0]. Shifting the constant right by 8 yields 0
        // when carry is 0, so the XOR changes nothing. For example, 80 00..00 in a 16-byte block
        // doubles to 00..00 87.
        for (int i = ln.length - 1; i >= 0; i--)
        {
            int v = ln[i] & 0xFF; // 先转成无符号整型
            ret[i] = (byte) (v << 1 | carry);
            carry = (v >>> 7) & 1;
        }

        /*
         * If the first bit of L is 1, XOR the last byte of Ln with 0x87 for 128-bit block
         * size or 0x1B with 64-bit block-size
         */
        ret[ret.length - 1] ^= ((0xff & (ln.length == 16 ? 0x87 : 0x1B)) >>> ((1 - carry) << 3));

        return ret;
    }
}
