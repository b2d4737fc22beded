package unnamed;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSession;

/**
 * An SSL/TLS session as {@link SessionCache} keeps it: an {@link SSLSession} that also carries
 * its {@link SessionId} and can be told which cache holds it. {@link TlsSession} is the session
 * the handshake builds.
 */
public abstract class AbstractSession implements SSLSession {

    /**
     * Returns the id under which the session is cached.
     */
    public abstract SessionId getSessionId();

    /**
     * Records the cache that now holds this session.
     */
    public abstract void setSessionContext(SessionCache sessionCache);

    /** The protocol version the session was made with. */
    public abstract ProtocolVersion getConfig();

    /** The cipher suite the session was made with. */
    public abstract cn.com.brivotia.mobile.gm.tls.b getCipherSuiteSpec();

    public abstract byte[] getMasterSecret();

    /** True while the session may be resumed. */
    public abstract boolean isUsable();

    public abstract void setLastAccessTime(long time);

    public abstract void setPeerCertificates(X509Certificate[] certificates);

    public abstract void setLocalCertificates(X509Certificate[] certificates);
}
