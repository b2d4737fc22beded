package unnamed;

import android.util.SparseArray;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA key exchange: makes a fresh 2048-bit key pair and decrypts what the server encrypted with
 * its public half (RSA/ECB/PKCS1Padding).
 */
public class KeyPairCipher {

    /** Index of the X.509-encoded public key in {@link #generateKeys()}. */
    public static final int PUBLIC_KEY = 0;
    /** Index of the PKCS#8-encoded private key in {@link #generateKeys()}. */
    public static final int PRIVATE_KEY = 1;

    private static final String ALGORITHM = "RSA";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final int KEY_SIZE = 2048;

    /**
     * Generates a new RSA key pair: the X.509 (SubjectPublicKeyInfo) encoding of the public key
     * at {@link #PUBLIC_KEY} and the PKCS#8 encoding of the private key at {@link #PRIVATE_KEY}.
     */
    public SparseArray<byte[]> generateKeys() {
        KeyPairGenerator generator;
        try {
            generator = KeyPairGenerator.getInstance(ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        generator.initialize(KEY_SIZE);
        KeyPair pair = generator.generateKeyPair();
        SparseArray<byte[]> keys = new SparseArray<>(2);
        keys.put(PUBLIC_KEY, pair.getPublic().getEncoded());
        keys.put(PRIVATE_KEY, pair.getPrivate().getEncoded());
        return keys;
    }

    /**
     * Decrypts RSA/PKCS#1 v1.5 ciphertext with the PKCS#8-encoded private key.
     *
     * @throws IOException when the key cannot be read or the data does not decrypt
     */
    public byte[] decrypt(byte[] data, byte[] privateKey) throws IOException {
        if (data == null || privateKey == null) {
            throw new IOException("no data or no key");
        }
        try {
            PrivateKey key = KeyFactory.getInstance(ALGORITHM).generatePrivate(new PKCS8EncodedKeySpec(privateKey));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IOException("RSA decryption failed", e);
        }
    }
}
