package unnamed;

/**
 * Holds the session id of the logged-in user (the id the login answer carries), for this run.
 */
public class SessionManager {

    private static SessionManager instance;

    private volatile String sessionId;

    /** The one session holder, made on first use. */
    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /** Keeps the session id of the login that just succeeded. */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /** The current session id; null when no one is logged in. */
    public String getSessionId() {
        return sessionId;
    }

    /** Forgets the session id (at logout). */
    public void clear() {
        sessionId = null;
    }
}
