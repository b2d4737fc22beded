/*
 * Keeps TLS sessions in an insertion-ordered map keyed by session id, as an SSLSessionContext with
 * a size cap (default 1024) and a timeout (default 86400000 ms, one day). Expired sessions are
 * skipped by host lookups and id listings. They are invalidated when fetched by id or chosen for
 * eviction. Adding at the cap first evicts down to one below the cap. A cap of zero means no size
 * limit, and a timeout of zero means sessions never expire.
 */
package unnamed;

import android.text.TextUtils;

import app.license.StringTable;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSessionContext;

public final class SessionCache implements SSLSessionContext {
    public LinkedHashMap<SessionId, AbstractSession> sessions = new LinkedHashMap<>();
    public int maxSize = 1024;
    public long timeoutMillis = 86400000;

    public boolean isExpired(SSLSession value) {
        // Expired once creation time plus timeout is reached; for example, a session created at
        // 1000 with a 500 ms timeout counts as expired from 1500 on. A null session is never
        // expired.
        return this.timeoutMillis != 0 && value != null && value.getCreationTime() + this.timeoutMillis <= System.currentTimeMillis();
    }

    public final SSLSession invalidateIfExpired(SSLSession value) {
        if (isExpired(value)) {
            value.invalidate();
            return null;
        }
        return value;
    }

    /**
     * The search is skipped only when the host is empty and the port is not positive. Otherwise
     * both must match, and the first live match in insertion order wins.
     */
    public AbstractSession getSessionForHost(String peerHost, int port) {
        if (!(TextUtils.isEmpty(peerHost) && port <= 0)) {
            for (SessionId key : this.sessions.keySet()) {
                AbstractSession value = this.sessions.get(key);
                if (value != null) {
                    if (!isExpired(value) && TextUtils.equals(peerHost, value.getPeerHost()) && port == value.getPeerPort()) {
                        return value;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public SSLSession getSession(byte[] sessionId) {
        // An expired session found here is invalidated and reported as null, but it stays in the
        // map.
        return invalidateIfExpired(this.sessions.get(new SessionId(sessionId)));
    }

    @Override
    public Enumeration<byte[]> getIds() {
        Vector<byte[]> ids = new Vector<>(this.sessions.size());
        for (SessionId key : this.sessions.keySet()) {
            AbstractSession session = this.sessions.get(key);
            if (session != null && !isExpired(session)) {
                ids.addElement(key.getBytes());
            }
        }
        return ids.elements();
    }

    @Override
    public int getSessionCacheSize() {
        return this.maxSize;
    }

    @Override
    public int getSessionTimeout() {
        // Whole seconds, truncated: 86400000 ms gives 86400.
        return (int) (this.timeoutMillis / 1000);
    }

    @Override
    public void setSessionCacheSize(int size) throws IllegalArgumentException {
        if (size >= 0) {
            this.maxSize = size;
            // Shrinking below the current count trims at once. A size of 0 trims nothing, because
            // 0 means no limit.
            if (!(size == 0 || this.sessions.size() <= this.maxSize)) {
                trimToSize(this.maxSize);
            }
        } else {
            throw new IllegalArgumentException(StringTable.get(11670));
        }
    }

    @Override
    public void setSessionTimeout(int timeoutSeconds) throws IllegalArgumentException {
        if (timeoutSeconds >= 0) {
            // Multiplying by 1000L keeps the product in long arithmetic, so large values such as
            // 3,000,000 seconds do not overflow int.
            this.timeoutMillis = timeoutSeconds * 1000L;
            return;
        }
        throw new IllegalArgumentException(StringTable.get(11671));
    }

    public void putSession(AbstractSession session) {
        if (this.maxSize != 0) {
            if (this.sessions.size() >= this.maxSize) {
                // Trimming to one below the cap leaves room for the session being added.
                trimToSize(this.maxSize - 1);
            }
        }
        this.sessions.put(session.getSessionId(), session);
        // Links the session back to this context.
        session.setSessionContext(this);
    }

    public void removeSession(SessionId sessionId) {
        this.sessions.get(sessionId);
        this.sessions.remove(sessionId);
    }

    /**
     * Each pass scans in insertion order and picks the first expired session, or else the least
     * recently accessed one; a null value stops the scan at that point. The victim is removed by
     * its own session id, which matches its key because putSession stores sessions under
     * getSessionId(). A negative size does nothing.
     */
    public final void trimToSize(int size) {
        if (size >= 0) {
            while (this.sessions.size() > size) {
                AbstractSession oldest = null;
                Iterator<SessionId> it = this.sessions.keySet().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    AbstractSession value = this.sessions.get(it.next());
                    if (value == null) {
                        break;
                    } else if (isExpired(value)) {
                        oldest = value;
                        break;
                    } else if (oldest == null || value.getLastAccessedTime() < oldest.getLastAccessedTime()) {
                        oldest = value;
                    }
                }
                if (oldest != null) {
                    oldest.invalidate();
                    this.sessions.remove(oldest.getSessionId());
                }
            }
        }
    }
}
