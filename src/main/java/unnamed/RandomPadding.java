package unnamed;

import cn.wind.smjce.crypto.InvalidCipherTextException;

import app.license.StringTable;

import java.security.SecureRandom;

/**
 * A padder that fills a block with random bytes and stores the pad length in the last byte.
 */
public class RandomPadding implements BlockPadding {

    public SecureRandom random;

    /**
     * Initialise the padder.
     *
     * @param random a SecureRandom if available.
     */
    @Override
    public void setRandom(SecureRandom random) throws IllegalArgumentException {
        if (random != null) {
            this.random = random;
        } else {
            this.random = new SecureRandom();
        }
    }

    /**
     * Return the number of pad bytes, read from the last byte of the block.
     */
    @Override
    public int removePadding(byte[] block) throws InvalidCipherTextException {
        int count = block[block.length - 1] & 0xff;

        if (count > block.length) {
            throw new InvalidCipherTextException(StringTable.get(15557));
        }

        return count;
    }

    /**
     * add the pad bytes to the passed in block, returning the number of bytes added.
     */
    @Override
    public int addPadding(byte[] block, int offset) {
        byte code = (byte) (block.length - offset);
        while (offset < block.length - 1) {
            block[offset] = (byte) random.nextInt();
            offset++;
        }

        block[offset] = code;
        return code;
    }
}
