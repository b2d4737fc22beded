/*
 * Declares int fields named after colors, and all of them end up 0. permissionColorGreen is the
 * only blank final; the static initializer assigns it and then calls StringTable.register with
 * R$color.class and 138. Reading permissionColorGreen from another class therefore loads R$color
 * and runs that call. Reading any other field here just uses an inlined 0 and triggers nothing. A
 * private constructor prevents instances.
 */
package me.weyye.hipermission;

import app.license.StringTable;

public final class R$color {

    static {
        // This must come before the register call and must be the only assignment on this path. A
        // blank static final left unassigned, or assigned twice, fails compilation.
        permissionColorGreen = 0;
        // If register throws, R$color is left uninitialized. The first read of
        // permissionColorGreen then raises ExceptionInInitializerError, and later reads raise
        // NoClassDefFoundError.
        StringTable.register(R$color.class, 138);
    }

    /**
     * The abc_ fields and the fields after them are constant variables with initializer 0. Readers
     * compiled against this class keep the 0 even if the value here changes, until they are
     * rebuilt.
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
    public static final int dim_foreground_disabled_material_dark = 0;
    public static final int dim_foreground_disabled_material_light = 0;
    public static final int dim_foreground_material_dark = 0;
    public static final int dim_foreground_material_light = 0;
    public static final int foreground_material_dark = 0;
    public static final int foreground_material_light = 0;
    public static final int highlighted_text_material_dark = 0;
    public static final int highlighted_text_material_light = 0;
    /**
     * The material_ fields hold 0 like the rest, so equal values give no way to tell one shade
     * name from another.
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
    /**
     * permissionBgColorBlue, permissionBgColorGreenLight and permissionColorWhite are constants.
     * So among the permission colors, only reads of permissionColorGreen go through class
     * initialization.
     */
    public static final int permissionBgColorBlue = 0;
    public static final int permissionBgColorGreenLight = 0;
    /**
     * Because this field is not a constant expression, it cannot be a switch case label or an
     * annotation element value. The constants around it can.
     */
    public static final int permissionColorGreen;
    public static final int permissionColorWhite = 0;
    public static final int primary_dark_material_dark = 0;
    public static final int primary_dark_material_light = 0;
    public static final int primary_material_dark = 0;
    public static final int primary_material_light = 0;
    public static final int primary_text_default_material_dark = 0;
    public static final int primary_text_default_material_light = 0;
    public static final int primary_text_disabled_material_dark = 0;
    public static final int primary_text_disabled_material_light = 0;
    /**
     * The ripple, text and switch_thumb constants through the end of the list are all 0 and
     * inlined by readers.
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

    private R$color() {}
}
