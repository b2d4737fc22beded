package unnamed;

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
}
