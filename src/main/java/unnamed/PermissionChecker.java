package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.io.File;

/**
 * Tells whether the app holds a runtime permission.
 */
public class PermissionChecker {

    /**
     * PackageManager.PERMISSION_GRANTED (0) when the app holds the permission, otherwise
     * PERMISSION_DENIED (-1). A null context or permission counts as denied.
     */
    public static int check(Context context, String permission) {
        if (context == null || permission == null) {
            return -1;
        }
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** Whether the app holds the permission (check gives 0). */
    public static boolean isGranted(Context context, String permission) {
        return check(context, permission) == 0;
    }

    /** Makes the app's files folder, where the detector's model files lie. */
    public static void init(Context context) {
        context.getFilesDir().mkdirs();
    }

    /** Whether the file of that name lies in the app's files folder. */
    public static boolean exists(Context context, String name) {
        return new File(context.getFilesDir(), name).isFile();
    }
}
