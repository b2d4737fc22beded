package unnamed;

import android.content.Context;
import android.os.Debug;
import android.provider.Settings;

import com.norronex.mf.app.XibApplication;

/**
 * Checks the device's environment for signs that it is being tampered with: a debugger attached
 * to the app, or mock locations allowed in the developer settings.
 */
public class FingerprintUtil {

    /** True when a debugger is attached or mock locations are allowed. */
    @SuppressWarnings("deprecation")
    public static boolean check() {
        if (Debug.isDebuggerConnected()) {
            return true;
        }
        Context context = XibApplication.getInstance();
        if (context == null) {
            return false;
        }
        String mock = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
        return "1".equals(mock);
    }
}
