package unnamed;

import java.security.SecureRandom;

/**
 * A fresh random value of {@link #LENGTH} bytes, as used for a TLS session id.
 */
public final class Cookie {
    /** Number of random bytes; the largest session id TLS allows. */
    public static final int LENGTH = 32;

    /** The random bytes. */
    public final byte[] bytes;

    /** Fills a new value from the given random source. */
    public Cookie(SecureRandom random) {
        bytes = new byte[LENGTH];
        random.nextBytes(bytes);
    }
}
