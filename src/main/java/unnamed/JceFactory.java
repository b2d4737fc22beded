package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

/**
 * Gets JCE engines of one kind by algorithm name from the installed security providers.
 */
public final class JceFactory<T> {

    /** Gets one engine by algorithm name. */
    interface Getter<T> {
        T get(String algorithm) throws GeneralSecurityException;
    }

    /** Message authentication codes ({@link Mac}). */
    public static final JceFactory<Mac> MAC = new JceFactory<>(Mac::getInstance);

    private final Getter<T> getter;

    private JceFactory(Getter<T> getter) {
        this.getter = getter;
    }

    /** A new engine for the algorithm; throws when no provider offers it. */
    public T getInstance(String algorithm) throws GeneralSecurityException {
        return getter.get(algorithm);
    }
}
