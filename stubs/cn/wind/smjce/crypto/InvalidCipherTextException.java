/*
 * Stand-in for the SM-algorithm crypto provider's (cn.wind.smjce) checked error for cipher text
 * that does not decode, such as bad padding.
 */
package cn.wind.smjce.crypto;

public class InvalidCipherTextException extends Exception {
    public InvalidCipherTextException(String message) {
        super(message);
    }
}
