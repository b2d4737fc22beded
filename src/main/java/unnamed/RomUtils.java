package unnamed;

import android.os.Build;

/**
 * Tells which vendor system (ROM) the device runs, for the vendor ways of darkening the status bar
 * icons: 1 MIUI, 2 Flyme before version 7 (Meizu window flags), 3 Flyme 7 or later; 0 any other.
 */
public class RomUtils {

    public static final int TYPE_OTHER = 0;
    public static final int TYPE_MIUI = 1;
    public static final int TYPE_MEIZU = 2;
    public static final int TYPE_FLYME = 3;

    /** The system type (see the class comment). */
    public static int getType() {
        if (SystemProps.get("ro.miui.ui.version.name").length() > 0) {
            return TYPE_MIUI;
        }
        if (isFlyme()) {
            return getVersion() >= 7 ? TYPE_FLYME : TYPE_MEIZU;
        }
        return TYPE_OTHER;
    }

    /** The vendor system's major version; 0 when unknown or not a known vendor system. */
    public static int getVersion() {
        String miui = SystemProps.get("ro.miui.ui.version.name");
        if (miui.length() > 0) {
            return firstNumber(miui);
        }
        if (isFlyme()) {
            return firstNumber(Build.DISPLAY);
        }
        return 0;
    }

    /** True when the system can darken the status bar icons itself (Android 6 or later). */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    /** The first run of digits in the text as a number; 0 when there is none. */
    private static int firstNumber(String text) {
        if (text == null) {
            return 0;
        }
        int value = 0;
        boolean found = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                value = value * 10 + (c - '0');
                found = true;
            } else if (found) {
                break;
            }
        }
        return value;
    }
}
