package unnamed;

import com.norronex.mf.app.XibApplication;

/**
 * Whether the app's state of this run can still be used by a screen that the system brings back.
 * After the app shut down (XibApplication.shutdown) the process may live on, and a restored screen
 * finds no app state: it must restart the app from its launcher instead of building itself.
 */
public class AppState {

    private static final AppState INSTANCE = new AppState();

    /** Returns the shared instance. */
    public static AppState getInstance() {
        return INSTANCE;
    }

    /**
     * True when the app is not running (no application instance, or it shut down), so the screen
     * asking must restart the app.
     */
    public boolean needsRestart() {
        XibApplication app = XibApplication.getInstance();
        return app == null || !app.isRunning();
    }
}
