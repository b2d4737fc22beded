/*
 * Stand-in for the app's Tink AesCtrHmacAeadKey message (built against the shaded protobuf that
 * the served Tink jar lacks): its version, AES-CTR key and HMAC key, handed on to Tink's own
 * proto.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ExtensionRegistryLite;

public final class AesCtrHmacAeadKey {
    final com.google.crypto.tink.proto.AesCtrHmacAeadKey proto;

    AesCtrHmacAeadKey(com.google.crypto.tink.proto.AesCtrHmacAeadKey proto) {
        this.proto = proto;
    }

    /** Parses the message from its encoding; bytes that do not parse throw. */
    public static AesCtrHmacAeadKey parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        try {
            return new AesCtrHmacAeadKey(
                    com.google.crypto.tink.proto.AesCtrHmacAeadKey.parseFrom(bytes.value, registry));
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
    }

    public int getVersion() {
        return proto.getVersion();
    }

    public AesCtrKey getAesCtrKey() {
        return new AesCtrKey(proto.getAesCtrKey());
    }

    public HmacKey getHmacKey() {
        return new HmacKey(proto.getHmacKey());
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final com.google.crypto.tink.proto.AesCtrHmacAeadKey.Builder builder =
                com.google.crypto.tink.proto.AesCtrHmacAeadKey.newBuilder();

        public Builder setVersion(int version) {
            builder.setVersion(version);
            return this;
        }

        public Builder setAesCtrKey(AesCtrKey key) {
            builder.setAesCtrKey(key.proto);
            return this;
        }

        public Builder setHmacKey(HmacKey key) {
            builder.setHmacKey(key.proto);
            return this;
        }

        public AesCtrHmacAeadKey build() {
            return new AesCtrHmacAeadKey(builder.build());
        }
    }
}
