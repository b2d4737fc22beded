package okhttp3;

/**
 * Stand-in for okhttp's TLS version under the short name that the code's copy of okhttp's
 * {@code Handshake} uses: hands on to the served {@link TlsVersion}.
 */
public final class b {
    private final TlsVersion version;

    private b(TlsVersion version) {
        this.version = version;
    }

    /** Returns the version of the given Java name, such as TLSv1.2; an unknown name throws. */
    public static b a(String javaName) {
        return new b(TlsVersion.forJavaName(javaName));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b && ((b) other).version == version;
    }

    @Override
    public int hashCode() {
        return version.hashCode();
    }

    @Override
    public String toString() {
        return version.javaName();
    }
}
