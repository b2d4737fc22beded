/*
 * Lists int constants named after colors, each initialized to 0, and registers the class with
 * StringTable, passing 131, when R$color is initialized. The constants are compile-time values
 * inlined at every use, so reading them neither loads this class nor runs the registration; only
 * initializing the class itself does. With all values equal, no constant here distinguishes one
 * color name from another.
 */
package cn.com.norronex.xibpb.v3.sharelibrary;

import app.license.StringTable;

public final class R$color {
    /**
     * Dark and light pairs such as these two hold the same 0. Choosing between them by value, for
     * instance id == abc_background_cache_hint_selector_material_dark, also matches the light one.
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
    /**
     * The abc_tint_ fields compare equal to each other and to every other constant in this class.
     */
    public static final int abc_tint_btn_checkable = 0;
    public static final int abc_tint_default = 0;
    public static final int abc_tint_edittext = 0;
    public static final int abc_tint_seek_thumb = 0;
    public static final int abc_tint_spinner = 0;
    public static final int abc_tint_switch_track = 0;
    public static final int accent_material_dark = 0;
    public static final int accent_material_light = 0;
    public static final int background_floating_material_dark = 0;
    public static final int background_floating_material_light = 0;
    public static final int background_material_dark = 0;
    public static final int background_material_light = 0;
    /**
     * black and white are both 0, so black == white is true; a check meant to separate them by
     * value can't.
     */
    public static final int black = 0;
    public static final int bright_foreground_disabled_material_dark = 0;
    public static final int bright_foreground_disabled_material_light = 0;
    public static final int bright_foreground_inverse_material_dark = 0;
    public static final int bright_foreground_inverse_material_light = 0;
    public static final int bright_foreground_material_dark = 0;
    public static final int bright_foreground_material_light = 0;
    /**
     * The btn_share_ fields are ints like the others, not strings or colors themselves. Each is 0,
     * and changing one here reaches compiled callers only after they are recompiled.
     */
    public static final int btn_share_cancel = 0;
    public static final int btn_share_label = 0;
    public static final int btn_share_title = 0;
    public static final int button_material_dark = 0;
    public static final int button_material_light = 0;
    public static final int dim_foreground_disabled_material_dark = 0;
    public static final int dim_foreground_disabled_material_light = 0;
    public static final int dim_foreground_material_dark = 0;
    public static final int dim_foreground_material_light = 0;
    public static final int foreground_material_dark = 0;
    public static final int foreground_material_light = 0;
    public static final int highlighted_text_material_dark = 0;
    public static final int highlighted_text_material_light = 0;
    /**
     * These material_ constants, like all others here, are public static final, so other packages
     * may read them but no code can assign them.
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
    public static final int notification_material_background_media_default_color = 0;
    public static final int primary_dark_material_dark = 0;
    public static final int primary_dark_material_light = 0;
    public static final int primary_material_dark = 0;
    public static final int primary_material_light = 0;
    public static final int primary_text_default_material_dark = 0;
    public static final int primary_text_default_material_light = 0;
    public static final int primary_text_disabled_material_dark = 0;
    public static final int primary_text_disabled_material_light = 0;
    /**
     * Switching on two of these, for example case ripple_material_dark and case
     * ripple_material_light, is a compile error for a duplicate case label.
     */
    public static final int ripple_material_dark = 0;
    public static final int ripple_material_light = 0;
    public static final int secondary_text_default_material_dark = 0;
    public static final int secondary_text_default_material_light = 0;
    public static final int secondary_text_disabled_material_dark = 0;
    public static final int secondary_text_disabled_material_light = 0;
    public static final int switch_thumb_disabled_material_dark = 0;
    public static final int switch_thumb_disabled_material_light = 0;
    public static final int switch_thumb_material_dark = 0;
    public static final int switch_thumb_material_light = 0;
    public static final int switch_thumb_normal_material_dark = 0;
    public static final int switch_thumb_normal_material_light = 0;
    public static final int tooltip_background_dark = 0;
    public static final int tooltip_background_light = 0;
    /**
     * transparent, white and the fields before them are simply in alphabetical order; no code here
     * reads the fields in sequence.
     */
    public static final int transparent = 0;
    public static final int white = 0;

    static {
        // If register throws here, R$color fails to initialize: the first trigger gets
        // ExceptionInInitializerError and later ones get NoClassDefFoundError.
        StringTable.register(R$color.class, 131);
    }

    /**
     * The constructor is private, so R$color is never instantiated; it only groups static members.
     */
    private R$color() {
    }
}
