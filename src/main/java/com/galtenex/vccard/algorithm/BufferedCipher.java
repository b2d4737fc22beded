package com.galtenex.vccard.algorithm;

import unnamed.CipherParams;

/**
 * Use in this order: init once, processBytes any number of times, size the output with
 * getOutputSize, then doFinal. HmacOtp and TimeOtpGenerator use HmacCalculator this way.
 */
public interface BufferedCipher
{
    /**
     * init the cipher.
     * 
     * @param params the parameters required to set up the cipher.
     * @exception IllegalArgumentException if the params argument is
     * inappropriate.
     */
    public void init(CipherParams params) throws IllegalArgumentException;
    
    /**
     * process an array of bytes.
     * 
     * @param in the input byte array.
     * @param inOff the offset at which the bytes in the input array begin.
     * @param len the number of bytes to be processed from the input array.
     */
    public void processBytes(byte[] in, int inOff, int len) throws DataLengthException,
    	IllegalStateException;
    
    /**
     * Do the last operation, e.g. process the final output if necessary.
     * 
     * @param out the array the output data will be copied into.
     * @param outOff the offset into out the output will start at.
     * @return the number of bytes copied into out.
     * @exception DataLengthException if there is insufficient space in out for
     * the output.
     * @exception IllegalStateException if the underlying cipher is not
     * initialised.
     */
    public int doFinal(byte[] out, int outOff) throws DataLengthException, IllegalStateException;
    
    /**
     * @return the size of the output buffer required for a call to doFinal.
     */
    public int getOutputSize();
}
