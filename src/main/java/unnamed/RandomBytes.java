package unnamed;

import java.security.SecureRandom;

/**
 * Cryptographically strong random bytes.
 */
public final class RandomBytes {

    /** One generator per thread, so threads do not wait on each other. */
    private static final ThreadLocal<SecureRandom> RANDOM = new ThreadLocal<SecureRandom>() {
        @Override
        protected SecureRandom initialValue() {
            return new SecureRandom();
        }
    };

    private RandomBytes() {
    }

    /** Returns {@code size} fresh random bytes. */
    public static byte[] generate(int size) {
        byte[] bytes = new byte[size];
        RANDOM.get().nextBytes(bytes);
        return bytes;
    }
}
