package unnamed;

import com.norronex.mf.app.XibApplication;

/**
 * The app's stored preferences, as the login flow reads them: a view of the application's
 * preference file (XibApplication.getPreference).
 */
public class PreferenceStore {

    private static PreferenceStore instance;

    /** The one view of the preferences, made on first use. */
    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    /** The stored preference, or defValue when none is stored. */
    public String getString(String key, String defValue) {
        return XibApplication.getInstance().getPreference(key, defValue);
    }
}
