/*
 * Stand-in for the app's Tink AesCtrKeyManager (built against the shaded protobuf that the served
 * Tink jar lacks): AES-CTR keys of 16 or 32 bytes with an IV of 12 to 16 bytes; the cipher is
 * Tink's AesCtrJceCipher.
 */
package unnamed;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.subtle.AesCtrJceCipher;
import com.google.crypto.tink.subtle.IndCpaCipher;
import com.google.crypto.tink.subtle.Random;

import java.security.GeneralSecurityException;

/**
 * Handles AES-CTR keys: parseKey decodes the key bytes, validateKey requires version 0, passes the
 * key length to Validators.validateKeySize and accepts an IV of 12 to 16 bytes, and the key
 * factory checks a format the same way before creating a version-0 key from random bytes of the
 * format's size. getPrimitive builds Tink's AesCtrJceCipher from the key bytes and IV size.
 */
public final class AesCtrKeyManager extends KeyTypeManager<AesCtrKey> {
    private static final int MIN_IV_SIZE_IN_BYTES = 12;

    public AesCtrKeyManager() {
        super(AesCtrKey.class, new PrimitiveFactory<IndCpaCipher, AesCtrKey>(IndCpaCipher.class) {
            @Override
            public IndCpaCipher getPrimitive(AesCtrKey key) throws GeneralSecurityException {
                return new AesCtrJceCipher(key.getKeyValue().toByteArray(), key.getParams().getIvSize());
            }
        });
    }

    @Override
    public String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.AesCtrKey";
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
    public AesCtrKey parseKey(ByteString byteString) throws InvalidProtocolBufferException {
        return AesCtrKey.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
    }

    @Override
    public void validateKey(AesCtrKey key) throws GeneralSecurityException {
        Validators.validateVersion(key.getVersion(), 0);
        Validators.validateKeySize(key.getKeyValue().size());
        validateParams(key.getParams());
    }

    private static void validateParams(AesCtrParams params) throws GeneralSecurityException {
        if (params.getIvSize() < MIN_IV_SIZE_IN_BYTES || params.getIvSize() > 16) {
            throw new GeneralSecurityException("invalid IV size");
        }
    }

    @Override
    public KeyFactory<AesCtrKeyFormat, AesCtrKey> keyFactory() {
        return new KeyFactory<AesCtrKeyFormat, AesCtrKey>(AesCtrKeyFormat.class) {
            @Override
            public void validateKeyFormat(AesCtrKeyFormat format) throws GeneralSecurityException {
                Validators.validateKeySize(format.getKeySize());
                validateParams(format.getParams());
            }

            @Override
            public AesCtrKeyFormat parseKeyFormat(ByteString byteString) throws InvalidProtocolBufferException {
                return AesCtrKeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
            }

            @Override
            public AesCtrKey createKey(AesCtrKeyFormat format) {
                return AesCtrKey.newBuilder()
                        .setParams(format.getParams())
                        .setKeyValue(ByteString.copyFrom(Random.randBytes(format.getKeySize())))
                        .setVersion(0)
                        .build();
            }
        };
    }
}
