package unnamed;

import com.norronex.mf.app.XibApplication;

import java.io.File;

/**
 * The device check run when the app starts: it looks for a su binary (a rooted device), records
 * the result in the settings under {@link #KEY_ROOTED} and marks the app untrusted when found.
 */
public class LaunchCheck {

    /** Setting key of the result: "true" on a rooted device, else "false". */
    public static final String KEY_ROOTED = "device_rooted";

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
    };

    /** Runs the check and records its result. */
    public static void run() {
        boolean rooted = isRooted();
        XibApplication app = XibApplication.getInstance();
        app.putSetting(KEY_ROOTED, String.valueOf(rooted));
        if (rooted) {
            app.setUntrusted(true);
        }
    }

    /** True when a su binary is present. */
    public static boolean isRooted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
