/*
 * Stand-in for the app's Tink AesCtrKey message (built against the shaded protobuf that the served
 * Tink jar lacks): an AES-CTR key: its version, parameters and key bytes, handed on to Tink's own proto.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ExtensionRegistryLite;

public final class AesCtrKey {
    final com.google.crypto.tink.proto.AesCtrKey proto;

    AesCtrKey(com.google.crypto.tink.proto.AesCtrKey proto) {
        this.proto = proto;
    }

    /** Parses the message from its encoding; bytes that do not parse throw. */
    public static AesCtrKey parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        try {
            return new AesCtrKey(com.google.crypto.tink.proto.AesCtrKey.parseFrom(bytes.value, registry));
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
    }

    public int getVersion() {
        return proto.getVersion();
    }

    public AesCtrParams getParams() {
        return new AesCtrParams(proto.getParams());
    }

    public ByteString getKeyValue() {
        return new ByteString(proto.getKeyValue());
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final com.google.crypto.tink.proto.AesCtrKey.Builder builder =
                com.google.crypto.tink.proto.AesCtrKey.newBuilder();

        public Builder setVersion(int version) {
            builder.setVersion(version);
            return this;
        }

        public Builder setParams(AesCtrParams params) {
            builder.setParams(params.proto);
            return this;
        }

        public Builder setKeyValue(ByteString keyValue) {
            builder.setKeyValue(keyValue.value);
            return this;
        }

        public AesCtrKey build() {
            return new AesCtrKey(builder.build());
        }
    }
}
