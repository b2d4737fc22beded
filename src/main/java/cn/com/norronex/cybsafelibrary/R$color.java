/*
 * Declares 97 int constants, each set to 0, as static members of a final class that cannot be
 * instantiated. All are compile-time constants, so callers get 0 inlined and do not need this
 * class loaded to read them. The static initializer at the end is the only code that runs. It
 * calls StringTable.register with R$color.class and a fixed int when the class is initialized.
 */
package cn.com.norronex.cybsafelibrary;

import app.license.StringTable;

public final class R$color {
    /**
     * This private constructor is the only one, and nothing in the class calls it, so R$color is
     * used only through its static fields.
     */
    private R$color() {}
    
    /**
     * As with any compile-time constant, a change to one of these values reaches callers only when
     * they are recompiled. Because all the values are equal, no two of them can appear as case
     * labels in the same switch.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0;
    public static final int abc_background_cache_hint_selector_material_light = 0;
    public static final int abc_btn_colored_borderless_text_material = 0;
    public static final int abc_btn_colored_text_material = 0;
    public static final int abc_color_highlight_material = 0;
    public static final int abc_hint_foreground_material_dark = 0;
    public static final int abc_hint_foreground_material_light = 0;
    public static final int abc_input_method_navigation_guard = 0;
    public static final int abc_primary_text_disable_only_material_dark = 0;
    public static final int abc_primary_text_disable_only_material_light = 0;
    public static final int abc_primary_text_material_dark = 0;
    public static final int abc_primary_text_material_light = 0;
    public static final int abc_search_url_text = 0;
    public static final int abc_search_url_text_normal = 0;
    public static final int abc_search_url_text_pressed = 0;
    public static final int abc_search_url_text_selected = 0;
    public static final int abc_secondary_text_material_dark = 0;
    public static final int abc_secondary_text_material_light = 0;
    public static final int abc_tint_btn_checkable = 0;
    public static final int abc_tint_default = 0;
    public static final int abc_tint_edittext = 0;
    public static final int abc_tint_seek_thumb = 0;
    public static final int abc_tint_spinner = 0;
    public static final int abc_tint_switch_track = 0;
    public static final int accent_material_dark = 0;
    public static final int accent_material_light = 0;
    public static final int androidx_core_ripple_material_light = 0;
    public static final int androidx_core_secondary_text_default_material_light = 0;
    public static final int background_floating_material_dark = 0;
    public static final int background_floating_material_light = 0;
    public static final int background_material_dark = 0;
    public static final int background_material_light = 0;
    public static final int bright_foreground_disabled_material_dark = 0;
    public static final int bright_foreground_disabled_material_light = 0;
    public static final int bright_foreground_inverse_material_dark = 0;
    public static final int bright_foreground_inverse_material_light = 0;
    public static final int bright_foreground_material_dark = 0;
    public static final int bright_foreground_material_light = 0;
    public static final int button_material_dark = 0;
    public static final int button_material_light = 0;
    public static final int cardview_dark_background = 0;
    public static final int cardview_light_background = 0;
    public static final int cardview_shadow_end_color = 0;
    public static final int cardview_shadow_start_color = 0;
    /**
     * colorAccent, colorPrimary and colorPrimaryDark repeat names found in R$attr. The two classes
     * keep them apart, but both sets hold 0, so code that mixes them up compiles and gives the
     * same value. Qualify the name with its class whenever both classes are in scope.
     */
    public static final int colorAccent = 0;
    public static final int colorPrimary = 0;
    public static final int colorPrimaryDark = 0;
    public static final int dim_foreground_disabled_material_dark = 0;
    public static final int dim_foreground_disabled_material_light = 0;
    public static final int dim_foreground_material_dark = 0;
    public static final int dim_foreground_material_light = 0;
    public static final int error_color_material_dark = 0;
    public static final int error_color_material_light = 0;
    public static final int foreground_material_dark = 0;
    public static final int foreground_material_light = 0;
    public static final int highlighted_text_material_dark = 0;
    public static final int highlighted_text_material_light = 0;
    public static final int hint_color = 0;
    /**
     * Names sort by character code, so a number inside a name is compared digit by digit, not by
     * its value. material_grey_50 therefore lands between material_grey_300 and material_grey_600,
     * because '3' < '5' < '6' at the first differing character.
     */
    public static final int material_blue_grey_800 = 0;
    public static final int material_blue_grey_900 = 0;
    public static final int material_blue_grey_950 = 0;
    public static final int material_deep_teal_200 = 0;
    public static final int material_deep_teal_500 = 0;
    public static final int material_grey_100 = 0;
    public static final int material_grey_300 = 0;
    public static final int material_grey_50 = 0;
    public static final int material_grey_600 = 0;
    public static final int material_grey_800 = 0;
    public static final int material_grey_850 = 0;
    public static final int material_grey_900 = 0;
    public static final int notification_action_color_filter = 0;
    public static final int notification_icon_bg_color = 0;
    public static final int primary_dark_material_dark = 0;
    public static final int primary_dark_material_light = 0;
    public static final int primary_material_dark = 0;
    public static final int primary_material_light = 0;
    public static final int primary_text_default_material_dark = 0;
    public static final int primary_text_default_material_light = 0;
    public static final int primary_text_disabled_material_dark = 0;
    public static final int primary_text_disabled_material_light = 0;
    public static final int ripple_material_dark = 0;
    public static final int ripple_material_light = 0;
    public static final int secondary_text_default_material_dark = 0;
    public static final int secondary_text_default_material_light = 0;
    public static final int secondary_text_disabled_material_dark = 0;
    public static final int secondary_text_disabled_material_light = 0;
    /**
     * Unprefixed names such as success_color, warning_color and white are sorted into the same
     * sequence as the rest. No separate section sets them apart, so a new entry goes at its sorted
     * position regardless of prefix.
     */
    public static final int success_color = 0;
    public static final int switch_thumb_disabled_material_dark = 0;
    public static final int switch_thumb_disabled_material_light = 0;
    public static final int switch_thumb_material_dark = 0;
    public static final int switch_thumb_material_light = 0;
    public static final int switch_thumb_normal_material_dark = 0;
    public static final int switch_thumb_normal_material_light = 0;
    public static final int tooltip_background_dark = 0;
    public static final int tooltip_background_light = 0;
    public static final int warning_color = 0;
    /**
     * white is last because it follows warning_color: 'h' is above 'a' at the second letter.
     */
    public static final int white = 0;

    static {
        // This runs once, when the JVM initializes R$color, and reading any of the constants above
        // does not trigger it. The class object and the int go to StringTable.register as written.
        // If that call throws, the class fails to initialize, and later uses raise
        // NoClassDefFoundError.
        StringTable.register(R$color.class, 0x007c);
    }
}
