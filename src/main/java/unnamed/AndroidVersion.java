package unnamed;

import android.os.Build;

/**
 * Tests of the Android release the app runs on, by API level.
 */
public final class AndroidVersion {

    private AndroidVersion() {
    }

    /** True from API 20 (KitKat for watches) on. */
    public static boolean isAtLeastApi20() {
        return Build.VERSION.SDK_INT >= 20;
    }

    /** True from API 21 (Lollipop) on. */
    public static boolean isAtLeastApi21() {
        return Build.VERSION.SDK_INT >= 21;
    }

    /** True from API 26 (Oreo) on. */
    public static boolean isAtLeastApi26() {
        return Build.VERSION.SDK_INT >= 26;
    }

    /** True from API 26 (Oreo) on: the level from which device-type features are declared. */
    public static boolean isAtLeastLaterApi() {
        return Build.VERSION.SDK_INT >= 26;
    }

    /** True from API 31 (Android 12) on. */
    public static boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= 31;
    }

    /** True from API 30 (Android 11) on. */
    public static boolean isAtLeastLatestApi() {
        return Build.VERSION.SDK_INT >= 30;
    }
}
