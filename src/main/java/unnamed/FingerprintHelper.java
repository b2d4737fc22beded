package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.provider.Settings;

/**
 * Checks that the device can verify a fingerprint before fingerprint login is offered.
 */
public class FingerprintHelper {

    private FingerprintHelper() {
    }

    /**
     * Whether the device has a fingerprint sensor with at least one fingerprint enrolled. When it
     * has a sensor but no fingerprint, the system's security settings are opened so that the user
     * can enroll one. False also on releases before Android 6 and when the sensor may not be read.
     */
    @SuppressWarnings("deprecation")
    public static boolean ensureFingerprintReady(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < 23) {
            return false;
        }
        FingerprintManager manager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
        try {
            if (manager == null || !manager.isHardwareDetected()) {
                return false;
            }
            if (manager.hasEnrolledFingerprints()) {
                return true;
            }
        } catch (SecurityException e) {
            ErrorLogger.log("FingerprintHelper", e);
            return false;
        }
        try {
            activity.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
        } catch (ActivityNotFoundException e) {
            ErrorLogger.log("FingerprintHelper", e);
        }
        return false;
    }
}
