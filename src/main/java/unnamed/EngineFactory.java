package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * Makes instances of a JCE engine class by algorithm name, from the installed providers.
 *
 * @param <T> the engine class, for example {@link Cipher}
 */
public abstract class EngineFactory<T> {

    /** Makes {@link Cipher}s. */
    public static final EngineFactory<Cipher> CIPHER = new EngineFactory<Cipher>() {
        @Override
        public Cipher getInstance(String algorithm) throws GeneralSecurityException {
            return Cipher.getInstance(algorithm);
        }
    };

    /** Returns a new engine for {@code algorithm}; throws if no provider offers it. */
    public abstract T getInstance(String algorithm) throws GeneralSecurityException;
}
