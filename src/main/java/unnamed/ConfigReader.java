package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the app's settings that the manifest carries as application meta-data (for example the
 * share platform's app id, which the share screen needs to offer its buttons).
 */
public class ConfigReader {

    /**
     * The value of the application meta-data entry with the name, as text; null when the entry is
     * missing or the package cannot be read.
     */
    public static String readString(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(name);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
