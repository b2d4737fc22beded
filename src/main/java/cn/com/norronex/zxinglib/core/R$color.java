/*
 * Provides color resource ids as int constants in a final class that cannot be instantiated, and
 * registers the class with StringTable when it is initialized. The compiler inlines reads of these
 * constants, so reading them does not by itself start that registration.
 */
package cn.com.norronex.zxinglib.core;

import app.license.StringTable;

public final class R$color {
	 /**
	  * Every color id is 0, including pairs such as black and white or the _dark and _light
	  * variants. Code that chooses between two of them by value therefore always gets the same
	  * result, and a switch cannot list two of them as cases.
	  */
	 public static final int abc_background_cache_hint_selector_material_dark = 0, abc_background_cache_hint_selector_material_light = 0, abc_btn_colored_borderless_text_material = 0, abc_btn_colored_text_material = 0, abc_color_highlight_material = 0, abc_hint_foreground_material_dark = 0, abc_hint_foreground_material_light = 0, abc_input_method_navigation_guard = 0, abc_primary_text_disable_only_material_dark = 0, abc_primary_text_disable_only_material_light = 0, abc_primary_text_material_dark = 0, abc_primary_text_material_light = 0, abc_search_url_text = 0, abc_search_url_text_normal = 0, abc_search_url_text_pressed = 0, abc_search_url_text_selected = 0, abc_secondary_text_material_dark = 0, abc_secondary_text_material_light = 0, abc_tint_btn_checkable = 0, abc_tint_default = 0, abc_tint_edittext = 0, abc_tint_seek_thumb = 0, abc_tint_spinner = 0, abc_tint_switch_track = 0, accent_material_dark = 0, accent_material_light = 0, background_floating_material_dark = 0, background_floating_material_light = 0, background_material_dark = 0, background_material_light = 0, black = 0, bright_foreground_disabled_material_dark = 0, bright_foreground_disabled_material_light = 0, bright_foreground_inverse_material_dark = 0, bright_foreground_inverse_material_light = 0, bright_foreground_material_dark = 0, bright_foreground_material_light = 0, button_material_dark = 0, button_material_light = 0, dim_foreground_disabled_material_dark = 0, dim_foreground_disabled_material_light = 0, dim_foreground_material_dark = 0, dim_foreground_material_light = 0, foreground_material_dark = 0, foreground_material_light = 0, highlighted_text_material_dark = 0, highlighted_text_material_light = 0, material_blue_grey_800 = 0, material_blue_grey_900 = 0, material_blue_grey_950 = 0, material_deep_teal_200 = 0, material_deep_teal_500 = 0, material_grey_100 = 0, material_grey_300 = 0, material_grey_50 = 0, material_grey_600 = 0, material_grey_800 = 0, material_grey_850 = 0, material_grey_900 = 0, notification_action_color_filter = 0, notification_icon_bg_color = 0, notification_material_background_media_default_color = 0, primary_dark_material_dark = 0, primary_dark_material_light = 0, primary_material_dark = 0, primary_material_light = 0, primary_text_default_material_dark = 0, primary_text_default_material_light = 0, primary_text_disabled_material_dark = 0, primary_text_disabled_material_light = 0, ripple_material_dark = 0, ripple_material_light = 0, secondary_text_default_material_dark = 0, secondary_text_default_material_light = 0, secondary_text_disabled_material_dark = 0, secondary_text_disabled_material_light = 0, switch_thumb_disabled_material_dark = 0, switch_thumb_disabled_material_light = 0, switch_thumb_material_dark = 0, switch_thumb_material_light = 0, switch_thumb_normal_material_dark = 0, switch_thumb_normal_material_light = 0, tooltip_background_dark = 0, tooltip_background_light = 0, transparent = 0, white = 0;
    static {
		// Passes 67 together with the class, the same way each R$ class here passes its own
		// number: 195, 94, 296 and 67. The block runs before any static method or non-constant
		// static field of this class is first used.
		StringTable.register(R$color.class, 67);
	}

    /**
     * Blocks instantiation, because nothing in the class depends on instance state.
     */
    private R$color() {}
}
