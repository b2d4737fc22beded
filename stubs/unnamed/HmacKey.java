/*
 * Stand-in for the app's Tink HmacKey message (built against the shaded protobuf that the served
 * Tink jar lacks): an HMAC key: its version, parameters and key bytes, handed on to Tink's own proto.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ExtensionRegistryLite;

public final class HmacKey {
    final com.google.crypto.tink.proto.HmacKey proto;

    HmacKey(com.google.crypto.tink.proto.HmacKey proto) {
        this.proto = proto;
    }

    /** Parses the message from its encoding; bytes that do not parse throw. */
    public static HmacKey parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        try {
            return new HmacKey(com.google.crypto.tink.proto.HmacKey.parseFrom(bytes.value, registry));
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
    }

    public int getVersion() {
        return proto.getVersion();
    }

    public HmacParams getParams() {
        return new HmacParams(proto.getParams());
    }

    public ByteString getKeyValue() {
        return new ByteString(proto.getKeyValue());
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final com.google.crypto.tink.proto.HmacKey.Builder builder =
                com.google.crypto.tink.proto.HmacKey.newBuilder();

        public Builder setVersion(int version) {
            builder.setVersion(version);
            return this;
        }

        public Builder setParams(HmacParams params) {
            builder.setParams(params.proto);
            return this;
        }

        public Builder setKeyValue(ByteString keyValue) {
            builder.setKeyValue(keyValue.value);
            return this;
        }

        public HmacKey build() {
            return new HmacKey(builder.build());
        }
    }
}
