package unnamed;

/**
 * A failure to encrypt, sign or verify, with its cause or message.
 */
public class CryptoException extends Exception {
    public CryptoException(String message) {
        super(message);
    }

    public CryptoException(Throwable cause) {
        super(cause);
    }
}
