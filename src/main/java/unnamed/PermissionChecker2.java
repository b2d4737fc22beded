package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * The compatibility helpers the screens use under this name: permission checks (as
 * PermissionChecker.check) and resource colours.
 */
public class PermissionChecker2 extends PermissionChecker {

    /** Same as PermissionChecker.check: 0 when the app holds the permission, else -1. */
    public static int checkSelfPermission(Context context, String permission) {
        return check(context, permission);
    }

    /** Same as PermissionChecker.check: 0 when the app holds the permission, else -1. */
    public static int checkPermission(Context context, String permission) {
        return check(context, permission);
    }

    /** The colour of the resource, for the context's theme. */
    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }
}
