/*
 * Stand-in for the app's Tink HmacKeyFormat message (built against the shaded protobuf that the served
 * Tink jar lacks): the HMAC parameters and key size, handed on to Tink's own proto.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ExtensionRegistryLite;

public final class HmacKeyFormat {
    final com.google.crypto.tink.proto.HmacKeyFormat proto;

    HmacKeyFormat(com.google.crypto.tink.proto.HmacKeyFormat proto) {
        this.proto = proto;
    }

    /** Parses the message from its encoding; bytes that do not parse throw. */
    public static HmacKeyFormat parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        try {
            return new HmacKeyFormat(com.google.crypto.tink.proto.HmacKeyFormat.parseFrom(bytes.value, registry));
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
    }

    public HmacParams getParams() {
        return new HmacParams(proto.getParams());
    }

    public int getKeySize() {
        return proto.getKeySize();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final com.google.crypto.tink.proto.HmacKeyFormat.Builder builder =
                com.google.crypto.tink.proto.HmacKeyFormat.newBuilder();

        public Builder setParams(HmacParams params) {
            builder.setParams(params.proto);
            return this;
        }

        public Builder setKeySize(int keySize) {
            builder.setKeySize(keySize);
            return this;
        }

        public HmacKeyFormat build() {
            return new HmacKeyFormat(builder.build());
        }
    }
}
