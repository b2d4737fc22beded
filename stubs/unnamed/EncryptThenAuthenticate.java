/*
 * Stand-in for the app's Tink EncryptThenAuthenticate, the AEAD that the app's Aead names:
 * encrypts with the cipher, then authenticates the associated data and ciphertext with the MAC,
 * handed on to Tink's own.
 */
package unnamed;

import com.google.crypto.tink.Mac;
import com.google.crypto.tink.subtle.IndCpaCipher;

import java.security.GeneralSecurityException;

public final class EncryptThenAuthenticate implements Aead {
    private final com.google.crypto.tink.subtle.EncryptThenAuthenticate aead;

    public EncryptThenAuthenticate(IndCpaCipher cipher, Mac mac, int macLength) {
        this.aead = new com.google.crypto.tink.subtle.EncryptThenAuthenticate(cipher, mac, macLength);
    }

    @Override
    public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        return aead.encrypt(plaintext, associatedData);
    }

    @Override
    public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        return aead.decrypt(ciphertext, associatedData);
    }
}
