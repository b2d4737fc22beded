package unnamed;

import com.norronex.mf.app.XibApplication;

/**
 * Ends the user's session on this device at logout: the session id, the login token and code,
 * the login state and what the web pages keep (cookies, storage).
 */
public class SessionCleaner {

    private SessionCleaner() {
    }

    /** Clears the session; runs on the main thread (the web stores need it). */
    public static void clear() {
        SessionManager.getInstance().clear();
        CredentialStore.clear();
        XibApplication.getInstance().setLoggedIn(false);
        CacheCleaner.clear();
    }
}
