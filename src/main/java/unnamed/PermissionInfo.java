package unnamed;

import android.content.Context;

import com.norronex.mf.app.XibApplication;

import java.io.Serializable;

/**
 * A runtime permission as shown to the user: the permission, its display name and icon, and
 * whether the app holds it. The grant state is read when first asked and again on refresh.
 */
public class PermissionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String Permission;
    public String PermissionName;
    public int PermissionIconRes;
    /** The grant state last read; null before the first read. */
    public transient Boolean granted;

    public PermissionInfo() {
    }

    public PermissionInfo(String permission, String permissionName, int permissionIconRes) {
        this.Permission = permission;
        this.PermissionName = permissionName;
        this.PermissionIconRes = permissionIconRes;
    }

    /** The permission's name, e.g. android.permission.CAMERA. */
    public String getPermission() {
        return Permission;
    }

    /** The name shown for the permission. */
    public String getTitle() {
        return PermissionName;
    }

    /** The icon resource shown for the permission. */
    public int getIconRes() {
        return PermissionIconRes;
    }

    /** What the app uses the permission for; none here. */
    public String getDescription() {
        return null;
    }

    /** Whether the app holds the permission, as last read (reads it the first time). */
    public boolean isGranted() {
        if (granted == null) {
            refresh();
        }
        return granted;
    }

    /** Reads the grant state again, through the running application. */
    public void refresh() {
        Context context = XibApplication.getInstance();
        granted = context != null && PermissionChecker.isGranted(context, getPermission());
    }
}
