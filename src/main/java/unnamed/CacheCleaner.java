package unnamed;

import android.webkit.CookieManager;
import android.webkit.WebStorage;

/**
 * Clears what the web pages keep: their storage (local storage, databases) and cookies.
 */
public class CacheCleaner {

    /** Deletes the pages' storage and cookies. */
    public static void clear() {
        try {
            WebStorage.getInstance().deleteAllData();
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } catch (RuntimeException e) {
            ErrorLogger.log("CacheCleaner", e);
        }
    }
}
