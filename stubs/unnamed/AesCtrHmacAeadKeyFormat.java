/*
 * Stand-in for the app's Tink AesCtrHmacAeadKeyFormat message (built against the shaded protobuf
 * that the served Tink jar lacks): the formats of the AES-CTR and the HMAC key, handed on to
 * Tink's own proto.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ExtensionRegistryLite;

public final class AesCtrHmacAeadKeyFormat {
    final com.google.crypto.tink.proto.AesCtrHmacAeadKeyFormat proto;

    AesCtrHmacAeadKeyFormat(com.google.crypto.tink.proto.AesCtrHmacAeadKeyFormat proto) {
        this.proto = proto;
    }

    /** Parses the message from its encoding; bytes that do not parse throw. */
    public static AesCtrHmacAeadKeyFormat parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        try {
            return new AesCtrHmacAeadKeyFormat(
                    com.google.crypto.tink.proto.AesCtrHmacAeadKeyFormat.parseFrom(bytes.value, registry));
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
    }

    public AesCtrKeyFormat getAesCtrKeyFormat() {
        return new AesCtrKeyFormat(proto.getAesCtrKeyFormat());
    }

    public HmacKeyFormat getHmacKeyFormat() {
        return new HmacKeyFormat(proto.getHmacKeyFormat());
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final com.google.crypto.tink.proto.AesCtrHmacAeadKeyFormat.Builder builder =
                com.google.crypto.tink.proto.AesCtrHmacAeadKeyFormat.newBuilder();

        public Builder setAesCtrKeyFormat(AesCtrKeyFormat format) {
            builder.setAesCtrKeyFormat(format.proto);
            return this;
        }

        public Builder setHmacKeyFormat(HmacKeyFormat format) {
            builder.setHmacKeyFormat(format.proto);
            return this;
        }

        public AesCtrHmacAeadKeyFormat build() {
            return new AesCtrHmacAeadKeyFormat(builder.build());
        }
    }
}
