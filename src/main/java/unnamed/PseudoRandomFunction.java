package unnamed;

import java.security.GeneralSecurityException;

/**
 * A keyed pseudo-random function: the same key and data always give the same output bytes.
 */
public interface PseudoRandomFunction {

    /**
     * The function's output for the data, cut to outputLength bytes; throws when more bytes are
     * asked for than the function gives.
     */
    byte[] computeMac(byte[] data, int outputLength) throws GeneralSecurityException;
}
