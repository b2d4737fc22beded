package unnamed;

import com.norronex.mf.app.XibApplication;

/**
 * Work the app does once its Application has been created: it starts following the open
 * activities and collects the device information.
 */
public class AppStartup {

    private static boolean started;

    /** Runs the start-up work once per process. */
    public static synchronized void init() {
        if (started) {
            return;
        }
        started = true;
        XibApplication app = XibApplication.getInstance();
        ActivityFinder.getInstance();
        DeviceInfoCollector.getInstance().init(app);
    }
}
