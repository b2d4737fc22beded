/*
 * Stand-in for the block cipher interface of the SM-algorithm crypto provider (cn.wind.smjce),
 * which no registry serves: the members that the app's cipher modes call.
 */
package cn.wind.smjce.crypto;

import unnamed.CipherParameters;

public interface BlockCipher {
    /** Keys the cipher for encryption (true) or decryption (false). */
    void init(boolean forEncryption, CipherParameters params) throws IllegalArgumentException;

    String getAlgorithmName();

    int getBlockSize();

    /** Transforms one block from in at inOff into out at outOff; returns the bytes written. */
    int processBlock(byte[] in, int inOff, byte[] out, int outOff) throws DataLengthException, IllegalStateException;

    void reset();
}
