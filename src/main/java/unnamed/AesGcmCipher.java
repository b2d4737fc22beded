/*
 * Encrypts and decrypts byte arrays as a 12-byte random nonce, then the ciphertext, then a 16-byte
 * tag. Each thread reuses one Cipher from a thread-local cache. Encrypt and decrypt each call
 * init, an optional updateAAD and doFinal on that instance, in that order. On Android,
 * newGcmSpecWithRange falls back to an IV-only spec when the class it probes for is missing.
 */
package unnamed;

import app.license.StringTable;

import java.security.GeneralSecurityException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * An implementation of {@link Aead} that uses GCM parameters and prepends
 * the nonce to the ciphertext.
 *
 * <p>The size of the nonce is 12 bytes.
 */
public final class AesGcmCipher implements Aead {
  private static final int IV_SIZE_IN_BYTES = 12;
  private static final int TAG_SIZE_IN_BYTES = 16;

  /**
   * A Cipher keeps state between init and doFinal, so each thread lazily gets its own instance. A
   * lookup failure surfaces as IllegalStateException.
   */
  public static final ThreadLocal<Cipher> cipherCache = new ThreadLocal<Cipher>() {
    @Override
    public Cipher initialValue() {
      try {
        return EngineFactory.CIPHER.getInstance(StringTable.get(13950));
      } catch (GeneralSecurityException ex) {
        throw new IllegalStateException(ex);
      }
    }
  };

  public final SecretKey key;

  public AesGcmCipher(final byte[] aesKey) throws GeneralSecurityException {
    Validators.validateKeySize(aesKey.length);
    this.key = new SecretKeySpec(aesKey, StringTable.get(8797));
  }

  public static AlgorithmParameterSpec newGcmSpec(final byte[] nonce) throws GeneralSecurityException {
    return newGcmSpecWithRange(nonce, 0, nonce.length);
  }

  public static AlgorithmParameterSpec newGcmSpecWithRange(
    final byte[] buf,
    final int offset,
    final int len)
      throws GeneralSecurityException {
    try {
      Class.forName(StringTable.get(8798));

      // 128 is the tag length in bits, matching the 16-byte TAG_SIZE_IN_BYTES.
      return new GCMParameterSpec(128, buf, offset, len);
    } catch (ClassNotFoundException ex) {
      if (!PlatformUtil.isAndroid()) {
        throw new GeneralSecurityException(
          StringTable.get(8799));
      }
      return new IvParameterSpec(buf, offset, len);
    }
  }

  @Override
  public byte[] encrypt(final byte[] plaintext, final byte[] associatedData) throws GeneralSecurityException {
    // Rejects lengths whose framed output could not fit in an int, so the array size below cannot
    // overflow.
    if (plaintext.length > Integer.MAX_VALUE - IV_SIZE_IN_BYTES - TAG_SIZE_IN_BYTES) {
      throw new GeneralSecurityException(StringTable.get(8801));
    }
    // Example: a 100-byte plaintext gives a 128-byte array, with 12 nonce bytes and then 116 bytes
    // that doFinal writes from offset 12.
    byte[] ciphertext = new byte[IV_SIZE_IN_BYTES + plaintext.length + TAG_SIZE_IN_BYTES];
    byte[] nonce = RandomBytes.generate(IV_SIZE_IN_BYTES);
    System.arraycopy(nonce, 0, ciphertext, 0, IV_SIZE_IN_BYTES);
    AlgorithmParameterSpec params = newGcmSpec(nonce);
    cipherCache.get().init(Cipher.ENCRYPT_MODE, this.key, params);
    // Null and empty associated data are treated alike.
    if (associatedData != null && associatedData.length != 0) {
      cipherCache.get().updateAAD(associatedData);
    }
    int written = cipherCache.get()
      .doFinal(plaintext, 0, plaintext.length, ciphertext, IV_SIZE_IN_BYTES);
    // doFinal must report the plaintext length plus the tag (116 in the example above), or no
    // array is returned.
    if (written != plaintext.length + TAG_SIZE_IN_BYTES) {
      throw new GeneralSecurityException(String.format(StringTable.get(8800),
                                                       TAG_SIZE_IN_BYTES, (written - plaintext.length)));
    }
    return ciphertext;
  }

  @Override
  public byte[] decrypt(final byte[] ciphertext, final byte[] associatedData) throws GeneralSecurityException {
    // Fail if ciphertext is too short.
    if (ciphertext.length < IV_SIZE_IN_BYTES + TAG_SIZE_IN_BYTES) {
      throw new GeneralSecurityException(StringTable.get(8802));
    }
    // Only the first 12 bytes form the nonce. doFinal gets the ciphertext and tag and throws if
    // the tag does not check out under the same associated data.
    AlgorithmParameterSpec params =
      newGcmSpecWithRange(ciphertext, 0, IV_SIZE_IN_BYTES);
    cipherCache.get().init(Cipher.DECRYPT_MODE, this.key, params);
    if (associatedData != null && associatedData.length != 0) {
      cipherCache.get().updateAAD(associatedData);
    }
    return cipherCache.get().doFinal(
      ciphertext,
      IV_SIZE_IN_BYTES,
      ciphertext.length - IV_SIZE_IN_BYTES);
  }

}
