/*
 * Stand-in for the app's Tink HmacParams message (built against the shaded protobuf that the
 * served Tink jar lacks): the hash and the tag size, handed on to Tink's own proto.
 */
package unnamed;

import com.google.crypto.tink.proto.HashType;

public final class HmacParams {
    final com.google.crypto.tink.proto.HmacParams proto;

    HmacParams(com.google.crypto.tink.proto.HmacParams proto) {
        this.proto = proto;
    }

    public HashType getHash() {
        return proto.getHash();
    }

    public int getTagSize() {
        return proto.getTagSize();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final com.google.crypto.tink.proto.HmacParams.Builder builder =
                com.google.crypto.tink.proto.HmacParams.newBuilder();

        public Builder setHash(HashType hash) {
            builder.setHash(hash);
            return this;
        }

        public Builder setTagSize(int tagSize) {
            builder.setTagSize(tagSize);
            return this;
        }

        public HmacParams build() {
            return new HmacParams(builder.build());
        }
    }
}
