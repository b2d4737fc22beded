// Stand-in for the face SDK's cipher helper com.pingan.ai.CipherUtils (part of the vendor's
// liveness SDK, not served by a registry): only the members the app calls. RSA in blocks, with the
// key given as encoded bytes, through the platform's javax.crypto.
package com.pingan.ai;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts and decrypts data longer than one RSA block, block by block.
 */
public class CipherUtils {

    /** Encrypts data with the key (X.509 public or PKCS#8 private) of keySize bits. */
    public static byte[] encrypt(byte[] data, byte[] key, int keySize, String transformation) throws Exception {
        return run(Cipher.ENCRYPT_MODE, data, key, keySize / 8 - 11, transformation);
    }

    /** Decrypts data that encrypt made with the other key of the pair. */
    public static byte[] decrypt(byte[] data, byte[] key, int keySize, String transformation) throws Exception {
        return run(Cipher.DECRYPT_MODE, data, key, keySize / 8, transformation);
    }

    private static byte[] run(int mode, byte[] data, byte[] key, int block, String transformation) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(mode, toKey(key));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += block) {
            out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
        }
        return out.toByteArray();
    }

    private static Key toKey(byte[] key) throws Exception {
        KeyFactory factory = KeyFactory.getInstance("RSA");
        try {
            return factory.generatePublic(new X509EncodedKeySpec(key));
        } catch (Exception e) {
            return factory.generatePrivate(new PKCS8EncodedKeySpec(key));
        }
    }
}
