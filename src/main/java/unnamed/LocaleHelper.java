package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.norronex.mf.app.XibApplication;

import java.util.Locale;

/**
 * Applies the app's language. The chosen language is the tag stored under
 * {@link ThemeType#KEY_LANGUAGE} in the settings; without one the system language is used.
 */
public class LocaleHelper {

    /** The chosen language, or the system language when none is stored. */
    public static Locale getLocale(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(XibApplication.PREFS_NAME, Context.MODE_PRIVATE);
        String tag = prefs.getString(ThemeType.KEY_LANGUAGE, "");
        if (tag == null || tag.length() == 0) {
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        return Locale.forLanguageTag(tag);
    }

    /** Stores the language as the chosen one. */
    public static void setLocale(Context context, Locale locale) {
        context.getSharedPreferences(XibApplication.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(ThemeType.KEY_LANGUAGE, locale.toLanguageTag()).commit();
    }

    /** A context whose resources use the language (for attachBaseContext). */
    public static Context wrap(Context base, Locale locale) {
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        Locale.setDefault(locale);
        return base.createConfigurationContext(config);
    }

    /** Switches the context's resources to the language. */
    @SuppressWarnings("deprecation")
    public static void applyLocale(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        Locale.setDefault(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
