package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import com.norronex.mf.app.XibApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's deployment settings (update addresses, file names, keys). load reads them from the
 * preference file {@link #PREFS_NAME}, where a deployment (or a test) puts them; a key not set
 * there is looked up in the loaded configuration (PageStack).
 */
public class AppConfig {

    /** The preference file holding the deployment settings. */
    public static final String PREFS_NAME = "app_config";

    private static AppConfig instance;

    private final Map<String, String> values = new HashMap<>();

    /** The settings, loaded from the running application on first use. */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            load(XibApplication.getInstance());
        }
        return instance;
    }

    /** (Re)reads the settings from the preference file. */
    public static synchronized void load(Context context) {
        AppConfig config = new AppConfig();
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getValue() != null) {
                config.values.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        instance = config;
    }

    /** True in a debuggable build of the app. */
    public static boolean isEnabled() {
        Context context = XibApplication.getInstance();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The setting, else the configured value, else defValue. */
    public synchronized String getString(String key, String defValue) {
        if (key == null) {
            return defValue;
        }
        String value = values.get(key);
        return value != null ? value : PageStack.getInstance().get(key, defValue);
    }
}
