/*
 * Manages composite keys that pair an AES-CTR key with an HMAC key, and builds from them an Aead
 * that encrypts and then authenticates. Creating a key, validating it and building the primitive
 * each hand the two halves to AesCtrKeyManager and HmacKeyManager. This class adds the composite
 * structure and version 0. The static helpers nest a CTR format and an HMAC format into one
 * composite format, and the key factory offers four named preset formats.
 */
package unnamed;

import app.license.StringTable;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.Mac;
import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.subtle.IndCpaCipher;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AesGcmKeyManager extends KeyTypeManager<AesCtrHmacAeadKey> {
  public AesGcmKeyManager() {
    super(
        AesCtrHmacAeadKey.class,
        new PrimitiveFactory<Aead, AesCtrHmacAeadKey>(Aead.class) {
          @Override
          public Aead getPrimitive(AesCtrHmacAeadKey key) throws GeneralSecurityException {
            // The MAC tag size is read from the HMAC key's own params, so the composite tag length
            // follows whatever key was generated or parsed.
            return new EncryptThenAuthenticate(
                new AesCtrKeyManager().getPrimitive(key.getAesCtrKey(), IndCpaCipher.class),
                new HmacKeyManager().getPrimitive(key.getHmacKey(), Mac.class),
                key.getHmacKey().getParams().getTagSize());
          }
        });
  }

  /**
   * Gives the same result as newKeyFormatEntry, but with the raw KeyFormat type, which is how
   * keyFormats stores its presets.
   */
  public static KeyTypeManager.KeyFactory.KeyFormat newKeyFormat(
      int keySizeInBytes,
      final int ivSizeInBytes,
      final int hmacKeySizeInBytes,
      final int tagSizeInBytes,
      final HashType digest,
      final KeyTemplate.OutputPrefixType variant) {
    return newKeyFormatEntry(
        keySizeInBytes, ivSizeInBytes, hmacKeySizeInBytes, tagSizeInBytes, digest, variant);
  }

  /**
   * ivSizeInBytes and keySizeInBytes configure the CTR half. The hash, tagSizeInBytes and
   * hmacKeySizeInBytes configure the HMAC half.
   */
  public static AesCtrHmacAeadKeyFormat buildKeyFormat(
      int keySizeInBytes,
      int ivSizeInBytes,
      int hmacKeySizeInBytes,
      int tagSizeInBytes,
      HashType hashType) {
    AesCtrKeyFormat aesCtrKeyFormat =
        AesCtrKeyFormat.newBuilder()
            .setParams(AesCtrParams.newBuilder().setIvSize(ivSizeInBytes).build())
            .setKeySize(keySizeInBytes)
            .build();

    HmacKeyFormat hmacKeyFormat =
        HmacKeyFormat.newBuilder()
            .setParams(
                HmacParams.newBuilder()
                    .setHash(hashType)
                    .setTagSize(tagSizeInBytes)
                    .build())
            .setKeySize(hmacKeySizeInBytes)
            .build();
    AesCtrHmacAeadKeyFormat keyFormat =
        AesCtrHmacAeadKeyFormat.newBuilder()
            .setAesCtrKeyFormat(aesCtrKeyFormat)
            .setHmacKeyFormat(hmacKeyFormat)
            .build();
    return keyFormat;
  }

  public static KeyTypeManager.KeyFactory.KeyFormat<AesCtrHmacAeadKeyFormat> newKeyFormatEntry(
      int keySizeInBytes,
      final int ivSizeInBytes,
      final int hmacKeySizeInBytes,
      final int tagSizeInBytes,
      final HashType hashType,
      final KeyTemplate.OutputPrefixType outputPrefixType) {
    return new KeyTypeManager.KeyFactory.KeyFormat<>(
        buildKeyFormat(
            keySizeInBytes, ivSizeInBytes, hmacKeySizeInBytes, tagSizeInBytes, hashType),
        outputPrefixType);
  }

  public static void register(boolean pivotNewKeys) throws GeneralSecurityException {
    Registry.registerKeyManager(new AesGcmKeyManager(), pivotNewKeys);
  }

  @Override
  public String getKeyType() {
    return StringTable.get(8815);
  }

  @Override
  public KeyData.KeyMaterialType keyMaterialType() {
    return KeyData.KeyMaterialType.SYMMETRIC;
  }

  @Override
  public FipsUtil.AlgorithmFipsCompatibility fipsStatus() {
    return FipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO;
  }

  @Override
  public AesCtrHmacAeadKey parseKey(com.google.crypto.tink.shaded.protobuf.ByteString byteString)
      throws com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException {
    return AesCtrHmacAeadKey.parseFrom(byteString, com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite.getEmptyRegistry());
  }

  /**
   * Keys created by keyFactory carry this version, and validateKey checks stored keys against it.
   */
  public int getVersion() {
    int version = 0;
    return version;
  }

  @Override
  public void validateKey(AesCtrHmacAeadKey keyProto) throws GeneralSecurityException {
    // The version is checked first, then each half is checked by its own manager, so a failure in
    // either half rejects the whole key.
    Validators.validateVersion(keyProto.getVersion(), getVersion());
    new AesCtrKeyManager().validateKey(keyProto.getAesCtrKey());
    new HmacKeyManager().validateKey(keyProto.getHmacKey());
  }

  @Override
  public KeyTypeManager.KeyFactory<AesCtrHmacAeadKeyFormat, AesCtrHmacAeadKey> keyFactory() {
    return new KeyTypeManager.KeyFactory<AesCtrHmacAeadKeyFormat, AesCtrHmacAeadKey>(
        AesCtrHmacAeadKeyFormat.class) {
      @Override
      public AesCtrHmacAeadKeyFormat parseKeyFormat(com.google.crypto.tink.shaded.protobuf.ByteString byteString)
          throws com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException {
        return AesCtrHmacAeadKeyFormat.parseFrom(
            byteString, com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite.getEmptyRegistry());
      }

      @Override
      public Map<String, KeyTypeManager.KeyFactory.KeyFormat<AesCtrHmacAeadKeyFormat>> keyFormats()
          throws GeneralSecurityException {
        Map<String, KeyTypeManager.KeyFactory.KeyFormat<AesCtrHmacAeadKeyFormat>> result =
            new HashMap<>();

        // Preset with a 16-byte AES key, a 16-byte IV, a 32-byte HMAC key, SHA256 and a 16-byte
        // tag, using the TINK prefix. The next preset differs only in using RAW.
        KeyTypeManager.KeyFactory.KeyFormat keyFormat =
            newKeyFormat(16, 16, 32, 16, HashType.SHA256, KeyTemplate.OutputPrefixType.TINK);
        result.put(StringTable.get(11983), keyFormat);
        KeyTypeManager.KeyFactory.KeyFormat aes128RawFormat =
            newKeyFormat(16, 16, 32, 16, HashType.SHA256, KeyTemplate.OutputPrefixType.RAW);
        result.put(StringTable.get(11984), aes128RawFormat);

        // The larger presets raise the AES key and the tag to 32 bytes each and keep the IV, HMAC
        // key size and hash unchanged.
        KeyTypeManager.KeyFactory.KeyFormat aes256Format =
            newKeyFormat(32, 16, 32, 32, HashType.SHA256, KeyTemplate.OutputPrefixType.TINK);
        result.put(StringTable.get(11985), aes256Format);
        KeyTypeManager.KeyFactory.KeyFormat aes256RawFormat =
            newKeyFormat(32, 16, 32, 32, HashType.SHA256, KeyTemplate.OutputPrefixType.RAW);
        result.put(StringTable.get(11986), aes256RawFormat);

        // A new map is built on every call, and callers cannot modify it.
        return Collections.unmodifiableMap(result);
      }

      @Override
      public void validateKeyFormat(AesCtrHmacAeadKeyFormat format) throws GeneralSecurityException {
        new AesCtrKeyManager().keyFactory().validateKeyFormat(format.getAesCtrKeyFormat());
        new HmacKeyManager().keyFactory().validateKeyFormat(format.getHmacKeyFormat());
        // On top of the CTR manager's own format check, the AES key size also goes through
        // Validators.validateKeySize, the same check AesGcmCipher applies to raw keys.
        Validators.validateKeySize(format.getAesCtrKeyFormat().getKeySize());
      }

      @Override
      public AesCtrHmacAeadKey createKey(AesCtrHmacAeadKeyFormat format)
          throws GeneralSecurityException {
        // Each sub-key comes from its own manager's factory and is cast to its concrete type. The
        // composite is then stamped with getVersion().
        AesCtrKey aesCtrKey =
            (AesCtrKey) new AesCtrKeyManager().keyFactory().createKey(format.getAesCtrKeyFormat());
        HmacKey hmacKey =
            (HmacKey) new HmacKeyManager().keyFactory().createKey(format.getHmacKeyFormat());
        return AesCtrHmacAeadKey.newBuilder()
            .setAesCtrKey(aesCtrKey)
            .setHmacKey(hmacKey)
            .setVersion(AesGcmKeyManager.this.getVersion())
            .build();
      }
    };
  }
}
