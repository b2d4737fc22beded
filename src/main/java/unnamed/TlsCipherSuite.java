package unnamed;

import okhttp3.CipherSuite;

/**
 * The cipher suite that a TLS handshake agreed on, by its Java name: okhttp's cipher suite.
 */
public final class TlsCipherSuite {
    private final CipherSuite suite;

    private TlsCipherSuite(CipherSuite suite) {
        this.suite = suite;
    }

    /** Returns the suite of the given Java name, such as TLS_AES_128_GCM_SHA256. */
    public static TlsCipherSuite forName(String javaName) {
        return new TlsCipherSuite(CipherSuite.forJavaName(javaName));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TlsCipherSuite && ((TlsCipherSuite) other).suite == suite;
    }

    @Override
    public int hashCode() {
        return suite.hashCode();
    }

    @Override
    public String toString() {
        return suite.javaName();
    }
}
