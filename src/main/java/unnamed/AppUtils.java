/*
 * Static Android helpers used around activities. setSecureFlag adds FLAG_SECURE to an activity
 * window, and on pause it consults a per-activity marker stored in the application singleton.
 * checkSignature hashes the first signing certificate and hands it to SignatureChecker, and
 * getPermissionDescription maps permission names to string resources. Other methods restart the
 * app through its launch intent and open URIs with an intent action from the string table, while
 * the one-line aliases delegate to isActivityDestroyed, getPermissionDescription and
 * restrictToPackage.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.WindowManager;

import com.norronex.mf.R;
import com.norronex.mf.app.XibApplication;
import com.norronex.mf.app.handler.SignatureChecker;

import app.license.StringTable;
import app.license.WindowHelper;

public class AppUtils {
    /**
     * Returns true only when isPause is false and the window already has FLAG_SECURE. Every other
     * path returns false, including a null activity and a caught exception. On pause, the key is
     * the activity's identity hash plus a fixed suffix, so each live activity instance has its own
     * entry, and markerValue is also passed as getValue's fallback. If the stored value equals the
     * marker, the entry is overwritten and the flag is left alone; otherwise the flag is applied
     * only when isForegroundApp is false.
     */
    public static boolean setSecureFlag(Activity obj, boolean isPause, boolean isForegroundApp) {
        final String keySuffix = StringTable.get(18028);
        final String markerValue = StringTable.get(18029);
        if (obj == null) {
            return false;
        }

        try {
            if (isPause) {
                String key = System.identityHashCode(obj) + keySuffix;
                if (markerValue.equals(XibApplication.getInstance().getValue(key, markerValue))) {
                    XibApplication.getInstance().putValue(System.identityHashCode(obj) + keySuffix, StringTable.get(18030));
                } else if (!isForegroundApp) {
                    WindowHelper.applyFlags(obj.getWindow(), WindowManager.LayoutParams.FLAG_SECURE);
                }
            } else {
                // This is a bitwise test, so other window flags do not affect it. For example,
                // flags 0x2000 | 0x80 still count as secure.
                if ((obj.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) == WindowManager.LayoutParams.FLAG_SECURE) {
                    return true;
                }
                obj.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        } catch (Exception e) {
            // Failures are logged and not rethrown, so the caller only sees the false result.
            ErrorLogger.log(StringTable.get(18031), e);
        }
        return false;
    }

    @SuppressLint("DefaultLocale")
    public static boolean checkSignature(Context context) {
        SignatureChecker sH = new SignatureChecker();
        String signature = getAppSignature(context);
        // toLowerCase() here uses the default locale, which is the lint warning the annotation
        // above suppresses.
        if (signature != null && sH.checkSign(signature.toLowerCase())) {
            sH.initTrans();
            return true;
        }
        return false;
    }

    /**
     * permission must be non-null, because equals is called on it. Branches are tested top to
     * bottom and the first match wins. Two separate branches resolve to the bluetooth description,
     * and any unmatched name gets the not-sure description loaded at the start.
     */
    public static String getPermissionDescription(Context context, String permission) {
        String string = context.getString(R.string.permission_common_description_not_sure);
        String id;
        if (permission.equals(StringTable.get(18032))) {
            id = context.getString(R.string.permission_common_description_bluetooth);
        } else if (permission.equals(StringTable.get(18033))) {
            id = context.getString(R.string.permission_common_description_contacts);
        } else if (permission.equals(StringTable.get(18034))) {
            id = context.getString(R.string.permission_common_description_record_audio);
        } else if (permission.equals(StringTable.get(18035))
                || permission.equals(StringTable.get(18039))) {
            id = context.getString(R.string.permission_common_description_storage);
        } else if (permission.equals(StringTable.get(18036))
                || permission.equals(StringTable.get(18044))) {
            id = context.getString(R.string.permission_common_description_calendar);
        } else if (permission.equals(StringTable.get(18037))) {
            id = context.getString(R.string.permission_common_description_camera);
        } else if (permission.equals(StringTable.get(18038))) {
            id = context.getString(R.string.permission_common_description_phone_state);
        } else if (permission.equals(StringTable.get(18040))
                || permission.equals(StringTable.get(18041))
                || permission.equals(StringTable.get(18042))) {
            id = context.getString(R.string.permission_common_description_bluetooth);
        } else if (permission.equals(StringTable.get(18043))) {
            id = context.getString(R.string.permission_common_description_location);
        } else {
            id = string;
        }
        return id;
    }

    public static String getAppSignature(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first entry of signatures is hashed. Any failure, including a missing
            // package or an empty signatures array, is printed and turned into null.
            return Hashing.hash(packageInfo.signatures[0].toCharsString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isActivityDestroyed(Activity activity){
        // The null check comes first, so the two Activity calls never run on null, and a null
        // activity counts as destroyed.
        return null == activity || activity.isFinishing() || activity.isDestroyed();
    }

    @SuppressLint("InlinedApi")
    public static void restartApp(Context context) {
        Logger2.i(StringTable.get(18045),StringTable.get(18046));
        try{
            // A failed release is only printed, so the relaunch below still happens.
            XibApplication.getInstance().release();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Both the package lookup and startActivity go through the application singleton rather
        // than the passed context.
        Intent intent = XibApplication.getInstance().getPackageManager().getLaunchIntentForPackage(
                XibApplication.getInstance().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK is needed because startActivity is called on the application, not on an
        // Activity. CLEAR_TASK together with NEW_TASK clears the existing task before the launch
        // activity starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        XibApplication.getInstance().startActivity(intent);
    }

    public static void restrictToPackage(Context context, Intent intent) {
        // Limits the intent to this app's package, so only this app's components can resolve it.
        intent.setPackage(context.getPackageName());
    }

    public static void openUri(Context context, String link) {
        try {
            // Parse errors and startActivity failures, such as no activity handling the intent,
            // are printed and swallowed, so the caller gets no signal.
            Uri uri = Uri.parse(link);
            context.startActivity(new Intent(StringTable.get(18047), uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Same as isActivityDestroyed. */
    public static boolean isInvalid(Activity activity) {
        return isActivityDestroyed(activity);
    }

    /** Same as isActivityDestroyed. */
    public static boolean isActivityFinished(Activity activity) {
        return isActivityDestroyed(activity);
    }

    /** Same as isActivityDestroyed. */
    public static boolean isDestroyed(Activity activity) {
        return isActivityDestroyed(activity);
    }

    /** Same as isActivityDestroyed. */
    public static boolean isInactive(Activity activity) {
        return isActivityDestroyed(activity);
    }

    /** Same as getPermissionDescription. */
    public static String getPermissionRationale(Context context, String permission) {
        return getPermissionDescription(context, permission);
    }

    /** Same as restrictToPackage. */
    public static void configureIntent(Context context, Intent intent) {
        restrictToPackage(context, intent);
    }

    /**
     * True when the app holds the permissions it cannot run without: network access
     * (android.permission.INTERNET and ACCESS_NETWORK_STATE, granted when the app is installed).
     */
    public static boolean hasPermissions(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        String pkg = activity.getPackageName();
        // Both checks go through PackageManager by package name, and the && skips the second check
        // after a first denial.
        return pm.checkPermission(android.Manifest.permission.INTERNET, pkg) == PackageManager.PERMISSION_GRANTED
                && pm.checkPermission(android.Manifest.permission.ACCESS_NETWORK_STATE, pkg) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the app's page in the app store, where the user gets the new version. */
    public static void startUpgrade(Activity activity) {
        // Builds a market details URI from this package name and opens it through openUri, so a
        // device with no handler for that scheme only prints the exception.
        openUri(activity, "market://details?id=" + activity.getPackageName());
    }
}
