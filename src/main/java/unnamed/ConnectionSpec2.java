package unnamed;

import okhttp3.ConnectionSpec;

/**
 * A TLS connection spec as {@link PinnedCertificates} builds it, on okhttp's ConnectionSpec.
 */
public final class ConnectionSpec2 {
    /** The modern TLS spec that pinned specs start from. */
    public static final ConnectionSpec2 h = new ConnectionSpec2(ConnectionSpec.MODERN_TLS);

    public final ConnectionSpec spec;

    public ConnectionSpec2(ConnectionSpec spec) {
        this.spec = spec;
    }

    /** Builds a spec from a given one. */
    public static final class a_2 {
        public final ConnectionSpec.Builder builder;

        public a_2(ConnectionSpec2 base) {
            this.builder = new ConnectionSpec.Builder(base.spec);
        }

        /** Sets the TLS versions, by their Java names. */
        public a_2 e(String... tlsVersions) {
            builder.tlsVersions(tlsVersions);
            return this;
        }

        /** Sets the cipher suites, by their Java names. */
        public a_2 c(String... cipherSuites) {
            builder.cipherSuites(cipherSuites);
            return this;
        }

        /** Returns the spec. */
        public ConnectionSpec2 a() {
            return new ConnectionSpec2(builder.build());
        }
    }
}
