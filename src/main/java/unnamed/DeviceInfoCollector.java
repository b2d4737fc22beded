package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.norronex.mf.app.XibApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Collects the device's description: id, maker, model, system, screen and app version. The id is
 * the system's Android id; where the system gives none, an id made once for this installation
 * and kept in the settings.
 */
public class DeviceInfoCollector {

    /** Setting key of the installation id used when the system gives no Android id. */
    public static final String KEY_INSTALL_ID = "install_id";

    private static DeviceInfoCollector instance;

    private final JSONObject info = new JSONObject();

    public static synchronized DeviceInfoCollector getInstance() {
        if (instance == null) {
            instance = new DeviceInfoCollector();
        }
        return instance;
    }

    /** (Re)collects the description. */
    public synchronized void init(Context context) {
        try {
            info.put("deviceId", getDeviceId(context));
            info.put("brand", Build.BRAND);
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("model", Build.MODEL);
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("sdkInt", Build.VERSION.SDK_INT);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            info.put("screenWidth", metrics.widthPixels);
            info.put("screenHeight", metrics.heightPixels);
            info.put("density", (double) metrics.density);
            try {
                PackageInfo pkg = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                info.put("appVersion", pkg.versionName);
            } catch (Exception e) {
                ErrorLogger.log("DeviceInfoCollector", e);
            }
        } catch (JSONException e) {
            ErrorLogger.log("DeviceInfoCollector", e);
        }
    }

    /** The device id (see the class comment). */
    public String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && id.length() > 0) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences(XibApplication.PREFS_NAME, Context.MODE_PRIVATE);
        synchronized (this) {
            id = prefs.getString(KEY_INSTALL_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_INSTALL_ID, id).commit();
            }
        }
        return id;
    }

    /** A copy of the description, collected now if init has not run. */
    public synchronized JSONObject toJson() {
        if (info.length() == 0 && XibApplication.getInstance() != null) {
            init(XibApplication.getInstance());
        }
        try {
            return new JSONObject(info.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
