package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for a set of runtime permissions and tells the callback whether all were granted. The
 * activity hands its onRequestPermissionsResult on to this helper.
 */
public class PermissionHelper {

    public static final int REQUEST_CODE = 0x5052;

    public interface Callback {
        /** Every permission is granted. */
        void call();

        /** At least one permission was refused. */
        void onDenied();
    }

    private final String[] permissions;
    private final Callback callback;

    public PermissionHelper(String[] permissions, Callback callback) {
        this.permissions = permissions;
        this.callback = callback;
    }

    /** Calls back at once when all are held, else asks the user for those that are missing. */
    public void request(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!PermissionChecker.isGranted(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.call();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (grantResults.length == 0) {
            callback.onDenied();
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied();
                return;
            }
        }
        callback.call();
    }
}
