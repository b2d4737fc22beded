package unnamed;

import com.norronex.mf.app.XibApplication;

/**
 * The app's stored settings, as the logout reads them: a view of the application's settings
 * (XibApplication.getSetting).
 */
public class SettingsStore {

    private static SettingsStore instance;

    /** The one view of the settings, made on first use. */
    public static synchronized SettingsStore getInstance() {
        if (instance == null) {
            instance = new SettingsStore();
        }
        return instance;
    }

    /** The stored setting, or defValue when none is stored. */
    public String get(String key, String defValue) {
        return XibApplication.getInstance().getSetting(key, defValue);
    }
}
