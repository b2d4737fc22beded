package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The default {@link CipherCodec}: Triple DES (DESede/ECB/PKCS5Padding). A 24-byte key is used as
 * it is (longer keys are cut to 24), a 16-byte key as K1 K2 K1, an 8-byte key as K1 K1 K1, and
 * other lengths are padded with zero bytes. Strings are UTF-8; ciphertext strings are Base64 on
 * one line. Every method returns null when its input is null or the cipher fails.
 */
public class TripleDesCipher implements CipherCodec {

    private static final String ALGORITHM = "DESede";
    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";
    private static final int KEY_LENGTH = 24;

    /** Expands or cuts the key to the 24 bytes DESede takes. */
    static byte[] toDesedeKey(byte[] key) {
        byte[] out = new byte[KEY_LENGTH];
        if (key.length == 16) {
            System.arraycopy(key, 0, out, 0, 16);
            System.arraycopy(key, 0, out, 16, 8);
        } else if (key.length == 8) {
            for (int i = 0; i < 3; i++) {
                System.arraycopy(key, 0, out, i * 8, 8);
            }
        } else {
            System.arraycopy(key, 0, out, 0, Math.min(key.length, KEY_LENGTH));
        }
        return out;
    }

    /** Runs the cipher in the given mode; null on failure. */
    private static byte[] run(int mode, byte[] data, byte[] key) {
        if (data == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(toDesedeKey(key), ALGORITHM));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            ErrorLogger.log("TripleDesCipher", e);
            return null;
        }
    }

    /** {@inheritDoc} */
    @Override
    public byte[] encryptBytes(byte[] plain, byte[] aesKey) {
        return run(Cipher.ENCRYPT_MODE, plain, aesKey);
    }

    /** {@inheritDoc} */
    @Override
    public byte[] decryptBytes(byte[] cipher, byte[] aesKey) {
        return run(Cipher.DECRYPT_MODE, cipher, aesKey);
    }

    /** Encrypts the UTF-8 text with the UTF-8 key and returns the ciphertext as Base64. */
    @Override
    public String encryptString(String plain, String aesKey) {
        if (plain == null || aesKey == null) {
            return null;
        }
        byte[] out = encryptBytes(plain.getBytes(StandardCharsets.UTF_8), aesKey.getBytes(StandardCharsets.UTF_8));
        return out == null ? null : Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /** Decrypts Base64 ciphertext with the UTF-8 key and returns the UTF-8 text. */
    @Override
    public String decryptString(String base64Cipher, String aesKey) {
        if (base64Cipher == null || aesKey == null) {
            return null;
        }
        byte[] data;
        try {
            data = Base64.decode(base64Cipher, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            ErrorLogger.log("TripleDesCipher", e);
            return null;
        }
        byte[] out = decryptBytes(data, aesKey.getBytes(StandardCharsets.UTF_8));
        return out == null ? null : new String(out, StandardCharsets.UTF_8);
    }
}
