package unnamed;

import java.util.Locale;

/**
 * The app's skins. Each skin has a value (stored under {@link #KEY}), the language its texts are
 * shown in (stored under {@link #KEY_LANGUAGE}), and its own configuration keys for the update
 * files it is built from.
 */
public enum ThemeType {
    /** Simplified Chinese, standard size. */
    DEFAULT("zh_CN", Locale.SIMPLIFIED_CHINESE),
    /** English. */
    DEFAULT_EN("en", Locale.ENGLISH),
    /** Traditional Chinese. */
    TRADITIONAL("zh_TW", Locale.TRADITIONAL_CHINESE),
    /** Simplified Chinese, small size. */
    MINOR("minor", Locale.SIMPLIFIED_CHINESE),
    /** Simplified Chinese, large size for elder users. */
    OLD("old", Locale.SIMPLIFIED_CHINESE);

    /** Setting key of the chosen skin's value. */
    public static final String KEY = "theme_type";
    /** Setting key of the chosen language tag; empty or missing means the system language. */
    public static final String KEY_LANGUAGE = "language";

    private final String value;
    private final Locale locale;

    ThemeType(String value, Locale locale) {
        this.value = value;
        this.locale = locale;
    }

    /** The skin's value, as stored under KEY. */
    public String getValue() {
        return value;
    }

    /** The language of the skin's texts. */
    public Locale getLocale() {
        return locale;
    }

    /** Configuration key of the skin's application key. */
    public String getKey() {
        return "app_key_" + value;
    }

    /** Configuration key of the skin's version file name. */
    public String getVersionKey() {
        return "version_file_" + value;
    }

    /** Configuration key of the skin's update file name. */
    public String getUpdateFileKey() {
        return "update_file_" + value;
    }

    /** Setting key under which the page installed for the skin is recorded. */
    public String getConfigKey() {
        return "config_page_" + value;
    }

    /** The skin with this value, or null. */
    public static ThemeType fromValue(String value) {
        for (ThemeType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
