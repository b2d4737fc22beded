/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): a cipher suite under the short name that
 * the session uses, with its name in a_4.
 */
package cn.com.brivotia.mobile.gm.tls;

public class b extends CipherSuite {
    /** No suite negotiated yet. */
    public static final b s = new b("SSL_NULL_WITH_NULL_NULL", KeyExchange.K_NULL);

    public final String a_4;

    public b(String name, KeyExchange keyExchange) {
        super(keyExchange);
        this.a_4 = name;
    }

    @Override
    public String toString() {
        return a_4;
    }
}
