/*
 * Stand-in for the MAC interface of the SM-algorithm crypto provider (cn.wind.smjce), which no
 * registry serves: the members that the app's MACs implement.
 */
package cn.wind.smjce.crypto;

import unnamed.CipherParameters;

public interface Mac2 {
    /** Keys the MAC; it is then reset. */
    void init(CipherParameters params) throws IllegalArgumentException;

    int getMacSize();

    void update(byte[] in, int inOff, int len) throws DataLengthException, IllegalStateException;

    /** Writes the MAC to out at outOff, resets, and returns the bytes written. */
    int doFinal(byte[] out, int outOff) throws DataLengthException, IllegalStateException;

    void reset();
}
