/*
 * Stand-in for the app's Tink AesCtrParams message (built against the shaded protobuf that the
 * served Tink jar lacks): the IV size, handed on to Tink's own proto.
 */
package unnamed;

public final class AesCtrParams {
    final com.google.crypto.tink.proto.AesCtrParams proto;

    AesCtrParams(com.google.crypto.tink.proto.AesCtrParams proto) {
        this.proto = proto;
    }

    public int getIvSize() {
        return proto.getIvSize();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final com.google.crypto.tink.proto.AesCtrParams.Builder builder =
                com.google.crypto.tink.proto.AesCtrParams.newBuilder();

        public Builder setIvSize(int ivSize) {
            builder.setIvSize(ivSize);
            return this;
        }

        public AesCtrParams build() {
            return new AesCtrParams(builder.build());
        }
    }
}
