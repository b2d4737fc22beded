package unnamed;

import android.content.pm.PackageManager;

import com.norronex.mf.app.XibApplication;

/**
 * Tells which quick logins the device can offer.
 */
public class DeviceChecker {

    /** True when the device has no front camera, so face login cannot work. */
    public static boolean isFaceUnsupported() {
        return !hasFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    /** True when face login is not offered: unsupported, or quick authentication is off. */
    public static boolean isFaceDisabled() {
        return isFaceUnsupported() || !XibApplication.getInstance().isAuthEnabled();
    }

    /** True when gesture login is not offered: no touch screen, or quick authentication is off. */
    public static boolean isGestureDisabled() {
        return !hasFeature(PackageManager.FEATURE_TOUCHSCREEN) || !XibApplication.getInstance().isAuthEnabled();
    }

    private static boolean hasFeature(String feature) {
        return XibApplication.getInstance().getPackageManager().hasSystemFeature(feature);
    }
}
