package unnamed;

import java.security.GeneralSecurityException;

/**
 * Authenticated encryption with associated data: {@link #encrypt} hides and authenticates the
 * plaintext and authenticates the associated data; {@link #decrypt} undoes it and fails if
 * either was changed.
 */
public interface Aead {

    /** Encrypts {@code plaintext}, binding {@code associatedData} (which may be null) to it. */
    byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException;

    /**
     * Decrypts {@code ciphertext} made by {@link #encrypt} with the same associated data; throws
     * if the ciphertext or the associated data does not authenticate.
     */
    byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException;
}
