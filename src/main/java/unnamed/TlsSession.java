/*
 * Holds the state of one TLS session behind the SSLSession interface: protocol version,
 * cipher-suite spec, session id, peer address, certificate chains, master secret and a table of
 * application values. Certificates and the master secret are supplied after construction through
 * setters that accept only a first value, and a SessionCache can be attached once; invalidate
 * marks the session unusable and detaches it from that cache. Equality and hashing use the session
 * id alone, and binding listeners are notified when values are put, replaced or removed.
 */
package unnamed;

import app.license.StringTable;

import java.security.Principal;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLPermission;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSessionBindingEvent;
import javax.net.ssl.SSLSessionBindingListener;
import javax.net.ssl.SSLSessionContext;
import javax.security.cert.CertificateException;

/**
 * This class encapsulates all the state information about an established
 * SSL/TLS session.
 *
 * 阅读：该类只有一个继承接口SSLSession
 */
public final class TlsSession extends AbstractSession implements SSLSession {

    /**
     * Shared session with an empty id, unknown protocol, null host and port -1; its empty id means
     * it is never usable, and invalidate leaves it untouched.
     */
    public static final TlsSession NULL_SESSION = new TlsSession();
    public static volatile int sessionCounter = 0;
    /**
     * The random-id constructor passes this as SessionId's enable flag, so while it is true new
     * sessions get random ids; while it is false they get empty ids and isUsable returns false.
     */
    public static boolean debugEnabled = true;
    public final static DebugLog logger = DebugLog.forName(StringTable.lookup(10220));

    public final ProtocolVersion config;   //版本
    public final SessionId sessionId;      //会话Id
    public final String peerHost;
    public final int peerPort;
    public final cn.com.brivotia.mobile.gm.tls.b cipherSuiteSpec;   //密码套件
    public final long creationTime = System.currentTimeMillis();
    public Hashtable<ValueKey, Object> values;
    public X509Certificate[] peerCertificates;  //点对点证书
    public X509Certificate[] localCertificates; //本地证书
    public byte state;
    public byte[] masterSecret;   //主密钥
    public SessionCache sessionContext;   //会话缓存区
    public boolean invalidated;   //是否无效
    public int sessionNumber;
    /**
     * 0 means the time was never set, and getLastAccessedTime then falls back to creationTime.
     */
    public long lastAccessTime = 0;
    public boolean largePacketEnabled = false;

    public TlsSession() {
        this(ProtocolVersion.UNKNOWN, cn.com.brivotia.mobile.gm.tls.b.s, new SessionId(false, null), null, -1);
    }

    public TlsSession(ProtocolVersion protocolVersion, cn.com.brivotia.mobile.gm.tls.b cipherSuite, SecureRandom random, String host, int port) {
        this(protocolVersion, cipherSuite, new SessionId(debugEnabled, random), host, port);
    }

    public TlsSession(ProtocolVersion config, cn.com.brivotia.mobile.gm.tls.b cipherSuiteSpec, SessionId sessionId, String peerHost, int peerPort) {
        this.values = new Hashtable<>();
        // Replaces the field's false default with a boolean setting named by the string table,
        // defaulting to false; it chooses the packet buffer size.
        this.largePacketEnabled = DebugLog.getBoolean(StringTable.lookup(10221), false);
        this.config = config;
        this.sessionId = sessionId;
        this.peerCertificates = null;
        this.state = 0;
        this.cipherSuiteSpec = cipherSuiteSpec;
        this.masterSecret = null;
        this.peerHost = peerHost;
        this.peerPort = peerPort;
        // Each construction increments the shared counter and keeps the result as the number that
        // toString prints.
        this.sessionNumber = (++sessionCounter);
        // logger is still null while NULL_SESSION is built during static initialization, because
        // that field is declared first, so nothing is printed for it.
        if ((logger != null) && (DebugLog.isEnabled(StringTable.lookup(10222)))) {
            System.out.println(StringTable.lookup(10223) + this);
        }
    }

    public byte getState() {
        return this.state;
    }

    public byte[] getMasterSecret() {
        return this.masterSecret;
    }

    /**
     * Unlike getPeerCertificates, returns the stored array itself rather than a copy; it throws
     * SSLPeerUnverifiedException while no chain is set.
     */
    public X509Certificate[] getPeerCertificates2() throws SSLPeerUnverifiedException {
        if (this.peerCertificates == null) {
            throw new SSLPeerUnverifiedException(StringTable.lookup(10224));
        }
        return this.peerCertificates;
    }

    public ProtocolVersion getConfig() {
        return this.config;
    }

    public SessionId getSessionId() {
        return this.sessionId;
    }

    /**
     * Sessions are equal when their ids hold the same bytes; a session with a null id equals only
     * itself.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof TlsSession)) {
            TlsSession other = (TlsSession) obj;
            return (this.sessionId != null) && (this.sessionId.equals(other.getSessionId()));
        }
        return false;
    }

    public cn.com.brivotia.mobile.gm.tls.b getCipherSuiteSpec() {
        return this.cipherSuiteSpec;
    }

    /**
     * Removes each value listed by getValueNames so that bound listeners receive valueUnbound;
     * entries outside the default namespace stay in place.
     */
    public void finalize() {
        String[] valueNames = getValueNames();
        for (int i = 0; i < valueNames.length; i++) {
            removeValue(valueNames[i]);
        }
    }

    /**
     * Always true, so isUsable depends only on the id and the invalidated flag.
     */
    public boolean isEstablished() {
        return true;
    }

    @Override
    public int getApplicationBufferSize() {
        synchronized (this) {
            // Five less than the packet size: 16677 - 5 = 16672, or 33061 - 5 = 33056 when large
            // packets are enabled.
            return getPacketBufferSize() - 5;
        }
    }

    @Override
    public String getCipherSuite() {
        return getCipherSuiteSpec().a_4;
    }

    @Override
    public long getCreationTime() {
        return this.creationTime;
    }

    @Override
    public byte[] getId() {
        return this.sessionId.getBytes();
    }

    @Override
    public long getLastAccessedTime() {
        return this.lastAccessTime == 0L ? this.creationTime : this.lastAccessTime;
    }

    @Override
    public Certificate[] getLocalCertificates() {
        return this.localCertificates == null ? null : (Certificate[]) this.localCertificates.clone();
    }

    @Override
    public Principal getLocalPrincipal() {
        // Returns the subject of element 0 of the local chain, or null when no chain is set.
        return this.localCertificates == null ? null : this.localCertificates[0].getSubjectX500Principal();
    }

    @Override
    public int getPacketBufferSize() {
        synchronized (this) {
            return this.largePacketEnabled ? 33061 : 16677;
        }
    }

    @Override
    @Deprecated
    public javax.security.cert.X509Certificate[] getPeerCertificateChain() throws SSLPeerUnverifiedException {
        if (this.peerCertificates == null) {
            throw new SSLPeerUnverifiedException(StringTable.lookup(10225));
        }
        // Re-parses each certificate's encoded form into the legacy javax.security.cert type; any
        // encoding or parsing failure is rethrown as SSLPeerUnverifiedException carrying its
        // message.
        javax.security.cert.X509Certificate[] certificates = new javax.security.cert.X509Certificate[this.peerCertificates.length];
        for (int i = 0; i < this.peerCertificates.length; i++) {
            try {
                certificates[i] = javax.security.cert.X509Certificate.getInstance(this.peerCertificates[i].getEncoded());
            } catch (CertificateEncodingException encodingException) {
                throw new SSLPeerUnverifiedException(encodingException.getMessage());
            } catch (CertificateException certificateException) {
                throw new SSLPeerUnverifiedException(certificateException.getMessage());
            }
        }
        return certificates;
    }

    @Override
    public Certificate[] getPeerCertificates() throws SSLPeerUnverifiedException {
        if (this.peerCertificates == null) {
            throw new SSLPeerUnverifiedException(StringTable.lookup(10226));
        }
        // Returns an array copy, so callers cannot replace or reorder the entries of the stored
        // chain.
        return (Certificate[]) this.peerCertificates.clone();
    }

    @Override
    public String getPeerHost() {
        return this.peerHost;
    }

    @Override
    public int getPeerPort() {
        return this.peerPort;
    }

    @Override
    public Principal getPeerPrincipal() throws SSLPeerUnverifiedException {
        if (this.peerCertificates == null) {
            throw new SSLPeerUnverifiedException(StringTable.lookup(10227));
        }
        return this.peerCertificates[0].getSubjectX500Principal();
    }

    @Override
    public String getProtocol() {
        return getConfig().name;
    }

    @Override
    public SSLSessionContext getSessionContext() {
        // With a SecurityManager installed, the caller needs the SSLPermission named by the string
        // table before it receives the cache.
        SecurityManager securityManager = System.getSecurityManager();
        if (securityManager != null) {
            securityManager.checkPermission(new SSLPermission(StringTable.lookup(10228)));
        }
        return this.sessionContext;
    }

    @Override
    public Object getValue(String name) {
        if (name == null) {
            throw new IllegalArgumentException(StringTable.lookup(10229));
        }
        // Each lookup builds a fresh ValueKey from the name, so matching depends on ValueKey's
        // equals and hashCode; an absent name gives null.
        ValueKey key = new ValueKey(name);
        Object value = this.values.get(key);
        return value;
    }

    @Override
    public String[] getValueNames() {
        // Collects only keys whose namespace equals ValueKey.defaultNamespace(), so values stored
        // under other namespaces are never listed.
        Vector vector = new Vector();
        Object namespace = ValueKey.defaultNamespace();
        Enumeration keys = this.values.keys();
        while (keys.hasMoreElements()) {
            ValueKey key = (ValueKey) keys.nextElement();
            if (((Object) namespace).equals(((ValueKey) key).getNamespace())) {
                vector.addElement(((ValueKey) key).name());
            }
        }
        String[] names = new String[vector.size()];
        vector.copyInto(names);
        return names;
    }

    public boolean isUsable() {
        // Requires a non-null, non-empty id and no earlier invalidate; NULL_SESSION and sessions
        // created while debugEnabled is false fail the size check.
        return (this.sessionId != null) && (this.sessionId.size() != 0) && (!this.invalidated) && (isEstablished());
    }

    public int hashCode() {
        return this.sessionId.hashCode();
    }

    /**
     * Only the first non-null cache is kept; invalidate resets the field to null, after which
     * another cache can be attached.
     */
    public void setSessionContext(SessionCache sessionCache) {
        if (this.sessionContext == null) {
            this.sessionContext = sessionCache;
        }
    }

    @Override
    public synchronized void invalidate() {
        // Otherwise sets the invalidated flag, removes the session from its cache by id and
        // detaches the cache.
        if (this == NULL_SESSION) {
            return;
        }
        this.invalidated = true;
        if ((logger != null) && (DebugLog.isEnabled(StringTable.lookup(10230)))) {
            System.out.println(StringTable.lookup(10231) + this);
        }
        if (this.sessionContext != null) {
            this.sessionContext.removeSession(this.sessionId);
            this.sessionContext = null;
        }
    }

    @Override
    public synchronized boolean isValid() {
        return isUsable();
    }

    public void setLastAccessTime(long time) {
        this.lastAccessTime = time;
    }

    public void setLocalCertificates(X509Certificate[] certificates) {
        this.localCertificates = certificates;
    }

    /**
     * Set once: a second call throws RuntimeException even with the same bytes, but a first call
     * with null leaves the field open to a later set.
     */
    public void setMasterSecret(byte[] secret) {
        if (this.masterSecret != null) {
            throw new RuntimeException(StringTable.lookup(10232));
        }
        this.masterSecret = secret;
    }

    public void setPeerCertificates(X509Certificate[] certificates) {
        // Fills only an empty slot; passing null leaves it empty, and once a chain is stored any
        // later chain is ignored.
        if (this.peerCertificates == null) {
            this.peerCertificates = certificates;
        }
    }

    @Override
    public void putValue(String name, Object value) {
        // Null names and values are rejected. The table put happens before the callbacks, so the
        // old value gets valueUnbound and then the new one gets valueBound; putting the same
        // listener again triggers both on it.
        if ((name == null) || (value == null)) {
            throw new IllegalArgumentException(StringTable.lookup(10233));
        }
        ValueKey key = new ValueKey(name);
        Object previous = this.values.put(key, value);
        Object event;
        if ((previous instanceof SSLSessionBindingListener)) {
            event = new SSLSessionBindingEvent(this, name);
            ((SSLSessionBindingListener) previous).valueUnbound((SSLSessionBindingEvent) event);
        }
        if ((value instanceof SSLSessionBindingListener)) {
            event = new SSLSessionBindingEvent(this, name);
            ((SSLSessionBindingListener) value).valueBound((SSLSessionBindingEvent) event);
        }
    }

    @Override
    public void removeValue(String name) {
        if (name == null) {
            throw new IllegalArgumentException(StringTable.lookup(10234));
        }
        ValueKey key = new ValueKey(name);
        Object removed = this.values.remove(key);
        // Removing an absent name does nothing; a removed listener receives valueUnbound.
        if ((removed instanceof SSLSessionBindingListener)) {
            SSLSessionBindingEvent event = new SSLSessionBindingEvent(this, name);
            ((SSLSessionBindingListener) removed).valueUnbound((SSLSessionBindingEvent) event);
        }
    }

    /**
     * Prints the session number and the cipher suite name between string-table fragments.
     */
    public String toString() {
        String str = getCipherSuite();
        return StringTable.lookup(10235) + this.sessionNumber + StringTable.lookup(10236) + str + StringTable.lookup(10237);
    }
}
