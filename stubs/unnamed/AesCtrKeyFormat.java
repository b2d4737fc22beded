/*
 * Stand-in for the app's Tink AesCtrKeyFormat message (built against the shaded protobuf that the served
 * Tink jar lacks): the AES-CTR parameters and key size, handed on to Tink's own proto.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ExtensionRegistryLite;

public final class AesCtrKeyFormat {
    final com.google.crypto.tink.proto.AesCtrKeyFormat proto;

    AesCtrKeyFormat(com.google.crypto.tink.proto.AesCtrKeyFormat proto) {
        this.proto = proto;
    }

    /** Parses the message from its encoding; bytes that do not parse throw. */
    public static AesCtrKeyFormat parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        try {
            return new AesCtrKeyFormat(com.google.crypto.tink.proto.AesCtrKeyFormat.parseFrom(bytes.value, registry));
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
    }

    public AesCtrParams getParams() {
        return new AesCtrParams(proto.getParams());
    }

    public int getKeySize() {
        return proto.getKeySize();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final com.google.crypto.tink.proto.AesCtrKeyFormat.Builder builder =
                com.google.crypto.tink.proto.AesCtrKeyFormat.newBuilder();

        public Builder setParams(AesCtrParams params) {
            builder.setParams(params.proto);
            return this;
        }

        public Builder setKeySize(int keySize) {
            builder.setKeySize(keySize);
            return this;
        }

        public AesCtrKeyFormat build() {
            return new AesCtrKeyFormat(builder.build());
        }
    }
}
