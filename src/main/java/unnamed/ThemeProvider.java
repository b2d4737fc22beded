package unnamed;

import android.content.Context;

import com.norronex.mf.app.XibApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows the skins the app offers and the one in use. The chosen skin is stored in the settings
 * under {@link ThemeType#KEY} and its language under {@link ThemeType#KEY_LANGUAGE}; applying a
 * skin also switches the language of the resources.
 */
public class ThemeProvider {

    private static ThemeProvider instance;

    private final List<ThemeType> registered = new ArrayList<>();
    private ThemeType current;

    public static synchronized ThemeProvider getInstance() {
        if (instance == null) {
            instance = new ThemeProvider();
        }
        return instance;
    }

    /** Setting key of the signed configuration key of the skin's update. */
    public static String getSignedKey(ThemeType type) {
        return type.getConfigKey() + "_signed";
    }

    /** Reads the stored skin; DEFAULT when none (or an unknown one) is stored. */
    public ThemeProvider init(Context context) {
        String value = context.getSharedPreferences(XibApplication.PREFS_NAME, Context.MODE_PRIVATE)
                .getString(ThemeType.KEY, null);
        ThemeType stored = ThemeType.fromValue(value);
        current = stored != null ? stored : ThemeType.DEFAULT;
        return this;
    }

    /** Adds a skin the app offers (once); returns this for chaining. */
    public synchronized ThemeProvider register(ThemeType type) {
        if (type != null && !registered.contains(type)) {
            registered.add(type);
        }
        return this;
    }

    /** Forgets the registered skins. */
    public synchronized void clear() {
        registered.clear();
    }

    /** The skin in use: the stored one, read on first use. */
    public ThemeType getThemeType() {
        if (current == null) {
            init(XibApplication.getInstance());
        }
        return current;
    }

    /** The skin updates are fetched for: the first registered one, else the one in use. */
    public synchronized ThemeType getDefaultTheme() {
        return registered.isEmpty() ? getThemeType() : registered.get(0);
    }

    /** Makes the skin the one in use: stores it and its language and switches the resources. */
    public void apply(Context context, ThemeType type) {
        if (type == null) {
            return;
        }
        current = type;
        context.getSharedPreferences(XibApplication.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(ThemeType.KEY, type.getValue())
                .putString(ThemeType.KEY_LANGUAGE, type.getLocale().toLanguageTag())
                .commit();
        LocaleHelper.applyLocale(context, type.getLocale());
        Context app = context.getApplicationContext();
        if (app != null && app != context) {
            LocaleHelper.applyLocale(app, type.getLocale());
        }
    }

    /** Same as apply. */
    public void applyTheme(Context context, ThemeType type) {
        apply(context, type);
    }
}
