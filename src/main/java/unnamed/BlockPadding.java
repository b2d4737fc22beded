package unnamed;

import cn.wind.smjce.crypto.InvalidCipherTextException;

import java.security.SecureRandom;

/**
 * Pads the last block of a block cipher's input and reads the pad length back. The pad length is
 * read under two names; an implementation writes one of them and the other hands on to it.
 */
public interface BlockPadding {
    void setRandom(SecureRandom random) throws IllegalArgumentException;

    /** Fills block from offset to its end; returns the number of pad bytes added. */
    int addPadding(byte[] block, int offset);

    /** Returns the number of pad bytes at the end of block. */
    default int getPadLength(byte[] block) throws InvalidCipherTextException {
        return removePadding(block);
    }

    /** Returns the number of pad bytes at the end of block. */
    default int removePadding(byte[] block) throws InvalidCipherTextException {
        return getPadLength(block);
    }
}
