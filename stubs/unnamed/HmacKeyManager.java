/*
 * Stand-in for the app's Tink HmacKeyManager (built against the shaded protobuf that the served
 * Tink jar lacks): HMAC keys of at least 16 bytes, tags of at least 10 bytes and at most the
 * hash's size; the MAC is Tink's PrfMac over PrfHmacJce.
 */
package unnamed;

import com.google.crypto.tink.Mac;
import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.subtle.PrfHmacJce;
import com.google.crypto.tink.subtle.PrfMac;
import com.google.crypto.tink.subtle.Random;

import java.security.GeneralSecurityException;

import javax.crypto.spec.SecretKeySpec;

/**
 * Handles HMAC keys: validateKey and the key factory both require at least 16 key bytes and a tag
 * of 10 bytes up to the hash's output size. For example, SHA256 allows tags up to 32 bytes, so 33
 * throws "tag size too big", and any hash outside the five listed throws. getPrimitive builds a
 * PrfMac over PrfHmacJce named "HMAC" plus the hash name, such as HMACSHA256, and cuts its output
 * to the tag size.
 */
public final class HmacKeyManager extends KeyTypeManager<HmacKey> {
    private static final int MIN_KEY_SIZE_IN_BYTES = 16;
    private static final int MIN_TAG_SIZE_IN_BYTES = 10;

    public HmacKeyManager() {
        super(HmacKey.class, new PrimitiveFactory<Mac, HmacKey>(Mac.class) {
            @Override
            public Mac getPrimitive(HmacKey key) throws GeneralSecurityException {
                HmacParams params = key.getParams();
                SecretKeySpec keySpec = new SecretKeySpec(key.getKeyValue().toByteArray(), "HMAC");
                return new PrfMac(new PrfHmacJce("HMAC" + params.getHash().name(), keySpec), params.getTagSize());
            }
        });
    }

    @Override
    public String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.HmacKey";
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
    public HmacKey parseKey(ByteString byteString) throws InvalidProtocolBufferException {
        return HmacKey.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
    }

    @Override
    public void validateKey(HmacKey key) throws GeneralSecurityException {
        Validators.validateVersion(key.getVersion(), 0);
        validateKeySize(key.getKeyValue().size());
        validateParams(key.getParams());
    }

    private static void validateKeySize(int keySize) throws GeneralSecurityException {
        if (keySize < MIN_KEY_SIZE_IN_BYTES) {
            throw new GeneralSecurityException("key too short");
        }
    }

    /** The tag is at least 10 bytes and at most as long as the hash. */
    private static void validateParams(HmacParams params) throws GeneralSecurityException {
        if (params.getTagSize() < MIN_TAG_SIZE_IN_BYTES) {
            throw new GeneralSecurityException("tag size too small");
        }
        if (params.getTagSize() > maxTagSize(params.getHash())) {
            throw new GeneralSecurityException("tag size too big");
        }
    }

    private static int maxTagSize(HashType hash) throws GeneralSecurityException {
        switch (hash) {
            case SHA1:
                return 20;
            case SHA224:
                return 28;
            case SHA256:
                return 32;
            case SHA384:
                return 48;
            case SHA512:
                return 64;
            default:
                throw new GeneralSecurityException("unknown hash type");
        }
    }

    @Override
    public KeyFactory<HmacKeyFormat, HmacKey> keyFactory() {
        return new KeyFactory<HmacKeyFormat, HmacKey>(HmacKeyFormat.class) {
            @Override
            public void validateKeyFormat(HmacKeyFormat format) throws GeneralSecurityException {
                validateKeySize(format.getKeySize());
                validateParams(format.getParams());
            }

            @Override
            public HmacKeyFormat parseKeyFormat(ByteString byteString) throws InvalidProtocolBufferException {
                return HmacKeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
            }

            @Override
            public HmacKey createKey(HmacKeyFormat format) {
                return HmacKey.newBuilder()
                        .setParams(format.getParams())
                        .setKeyValue(ByteString.copyFrom(Random.randBytes(format.getKeySize())))
                        .setVersion(0)
                        .build();
            }
        };
    }
}
