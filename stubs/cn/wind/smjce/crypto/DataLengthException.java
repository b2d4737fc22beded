/*
 * Stand-in for the SM-algorithm crypto provider's (cn.wind.smjce) unchecked error for a buffer
 * that is too short for the data.
 */
package cn.wind.smjce.crypto;

public class DataLengthException extends IllegalStateException {
    public DataLengthException(String message) {
        super(message);
    }
}
