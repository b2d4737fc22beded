/*
 * Declares named int constants for colors, all 0, plus one field, colorItemBg, that is final but
 * assigned in the static initializer rather than where it is declared. The other fields are
 * compile-time constants copied into callers. colorItemBg is read from this class at run time, so
 * the first read of it initializes the class and runs the StringTable registration.
 */
package cn.com.norronex.draggridview;

import app.license.StringTable;

public final class R$color {

    public static final int abc_background_cache_hint_selector_material_dark = 0;

    public static final int abc_background_cache_hint_selector_material_light = 0;

    public static final int abc_btn_colored_borderless_text_material = 0;

    public static final int abc_color_highlight_material = 0;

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

    /**
     * Shares its name with the attribute constant colorAccent in R$attr. Both are 0, so the value
     * alone cannot tell a color reference from an attribute reference.
     */
    public static final int colorAccent = 0;

    /**
     * Blank final: with no initializer here it is not a constant variable. Every read goes to this
     * field, and the first such read triggers class initialization. The compiler requires the
     * static block to assign it exactly once.
     */
    public static final int colorItemBg;

    public static final int colorPrimary = 0;

    public static final int colorPrimaryDark = 0;

    public static final int dim_foreground_disabled_material_dark = 0;

    public static final int dim_foreground_disabled_material_light = 0;

    public static final int dim_foreground_material_dark = 0;

    public static final int dim_foreground_material_light = 0;

    public static final int foreground_material_dark = 0;

    public static final int foreground_material_light = 0;

    public static final int highlighted_text_material_dark = 0;

    public static final int highlighted_text_material_light = 0;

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

    public static final int switch_thumb_disabled_material_dark = 0;

    public static final int switch_thumb_disabled_material_light = 0;

    public static final int switch_thumb_material_dark = 0;

    public static final int switch_thumb_material_light = 0;

    public static final int switch_thumb_normal_material_dark = 0;

    public static final int switch_thumb_normal_material_light = 0;

    /**
     * Last of the literal-initialized constants. A field added here with a literal value joins the
     * inlined group, while one left without an initializer must be assigned in the static block
     * like colorItemBg.
     */
    public static final int white = 0;

    static {
        // Must be the only assignment on every path through the initializer, or Java rejects the
        // class. It happens before the register call, so the field is settled when registration
        // runs.
        colorItemBg = 0;
        // Runs once, after colorItemBg is set. A read of colorPrimary or any other
        // literal-initialized field never gets here, since those reads are inlined, but a read of
        // colorItemBg does.
        StringTable.register(R$color.class, 143);
    }

    /**
     * No method creates an instance, so this constructor body never runs.
     */
    private R$color() {
    }
}
