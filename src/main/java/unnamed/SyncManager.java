package unnamed;

import android.webkit.CookieManager;

/**
 * Brings the web pages' cookie store up to date, so that pages opened next see the session the
 * native side has just set up.
 */
public class SyncManager {

    private SyncManager() {
    }

    /** Writes the web view's cookies through to their store now. */
    public static void syncNow() {
        try {
            CookieManager.getInstance().flush();
        } catch (RuntimeException e) {
            // No web view provider on this device: nothing to bring up to date.
            ErrorLogger.log("SyncManager", e);
        }
    }
}
