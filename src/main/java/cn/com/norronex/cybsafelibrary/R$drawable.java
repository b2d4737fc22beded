/*
 * Declares a final holder of int constants, all equal to 0, that can never be instantiated, and on
 * initialization registers itself with StringTable.register using the literal 0x78. Because every
 * field is a compile-time constant, reads from other classes are inlined as 0 and do not
 * initialize this class. The registration therefore happens only when something explicitly
 * initializes it, for example Class.forName or reflective access to a field.
 */
package cn.com.norronex.cybsafelibrary;

import app.license.StringTable;

public final class R$drawable {
	static {
        // Executes once per class loader at class initialization. The class literal and 0x78 are
        // passed unchanged, and their handling lives entirely in StringTable.register, so keep the
        // literal with this class when moving or renaming it.
        StringTable.register(R$drawable.class, 0x78);
    }

	/**
	 * Together with final, the private constructor leaves no way to create an instance or
	 * subclass.
	 */
	private R$drawable(){}
	
	/**
	 * Public static final with a constant initializer, so each use elsewhere is compiled to the
	 * literal 0. Changing any value here needs every referencing class recompiled before it takes
	 * effect.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0;
	public static final int abc_action_bar_item_background_material = 0;
	public static final int abc_btn_borderless_material = 0;
	public static final int abc_btn_check_material = 0;
	/**
	 * Digits at the end of a name such as _000 or _015 are only part of the identifier.
	 * abc_btn_check_to_on_mtrl_015 is 0, not 15, and equals abc_btn_check_to_on_mtrl_000.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 0;
	public static final int abc_btn_check_to_on_mtrl_015 = 0;
	public static final int abc_btn_colored_material = 0;
	public static final int abc_btn_default_mtrl_shape = 0;
	public static final int abc_btn_radio_material = 0;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0;
	public static final int abc_cab_background_internal_bg = 0;
	public static final int abc_cab_background_top_material = 0;
	public static final int abc_cab_background_top_mtrl_alpha = 0;
	public static final int abc_control_background_material = 0;
	public static final int abc_dialog_material_background = 0;
	public static final int abc_edit_text_material = 0;
	public static final int abc_ic_ab_back_material = 0;
	public static final int abc_ic_arrow_drop_right_black_24dp = 0;
	public static final int abc_ic_clear_material = 0;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0;
	public static final int abc_ic_go_search_api_material = 0;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0;
	public static final int abc_ic_menu_cut_mtrl_alpha = 0;
	public static final int abc_ic_menu_overflow_material = 0;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0;
	public static final int abc_ic_menu_share_mtrl_alpha = 0;
	public static final int abc_ic_search_api_material = 0;
	public static final int abc_ic_star_black_16dp = 0;
	public static final int abc_ic_star_black_36dp = 0;
	public static final int abc_ic_star_black_48dp = 0;
	public static final int abc_ic_star_half_black_16dp = 0;
	public static final int abc_ic_star_half_black_36dp = 0;
	public static final int abc_ic_star_half_black_48dp = 0;
	public static final int abc_ic_voice_search_api_material = 0;
	public static final int abc_item_background_holo_dark = 0;
	public static final int abc_item_background_holo_light = 0;
	public static final int abc_list_divider_material = 0;
	public static final int abc_list_divider_mtrl_alpha = 0;
	public static final int abc_list_focused_holo = 0;
	public static final int abc_list_longpressed_holo = 0;
	public static final int abc_list_pressed_holo_dark = 0;
	public static final int abc_list_pressed_holo_light = 0;
	public static final int abc_list_selector_background_transition_holo_dark = 0;
	public static final int abc_list_selector_background_transition_holo_light = 0;
	public static final int abc_list_selector_disabled_holo_dark = 0;
	public static final int abc_list_selector_disabled_holo_light = 0;
	public static final int abc_list_selector_holo_dark = 0;
	public static final int abc_list_selector_holo_light = 0;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0;
	public static final int abc_popup_background_mtrl_mult = 0;
	/**
	 * Since every value is identical, these fields cannot act as distinct keys. Putting
	 * abc_ratingbar_material and abc_ratingbar_small_material into a HashSet of Integer leaves a
	 * set of size 1.
	 */
	public static final int abc_ratingbar_indicator_material = 0;
	public static final int abc_ratingbar_material = 0;
	public static final int abc_ratingbar_small_material = 0;
	public static final int abc_scrubber_control_off_mtrl_alpha = 0;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0;
	public static final int abc_scrubber_primary_mtrl_alpha = 0;
	public static final int abc_scrubber_track_mtrl_alpha = 0;
	public static final int abc_seekbar_thumb_material = 0;
	public static final int abc_seekbar_tick_mark_material = 0;
	public static final int abc_seekbar_track_material = 0;
	public static final int abc_spinner_mtrl_am_alpha = 0;
	public static final int abc_spinner_textfield_background_material = 0;
	public static final int abc_switch_thumb_material = 0;
	public static final int abc_switch_track_mtrl_alpha = 0;
	public static final int abc_tab_indicator_material = 0;
	public static final int abc_tab_indicator_mtrl_alpha = 0;
	public static final int abc_text_cursor_material = 0;
	public static final int abc_text_select_handle_left_mtrl_dark = 0;
	public static final int abc_text_select_handle_left_mtrl_light = 0;
	public static final int abc_text_select_handle_middle_mtrl_dark = 0;
	public static final int abc_text_select_handle_middle_mtrl_light = 0;
	public static final int abc_text_select_handle_right_mtrl_dark = 0;
	public static final int abc_text_select_handle_right_mtrl_light = 0;
	public static final int abc_textfield_activated_mtrl_alpha = 0;
	public static final int abc_textfield_default_mtrl_alpha = 0;
	public static final int abc_textfield_search_activated_mtrl_alpha = 0;
	public static final int abc_textfield_search_default_mtrl_alpha = 0;
	public static final int abc_textfield_search_material = 0;
	public static final int abc_vector_test = 0;
	/**
	 * The axb_fido_ group follows the same rules as the rest. Each field is 0, cannot be
	 * reassigned, and two of them in one switch cause a duplicate-case compile error.
	 */
	public static final int axb_fido_card = 0;
	public static final int axb_fido_fingerprint = 0;
	public static final int axb_fido_ic_fingerprint_default = 0;
	public static final int axb_fido_ic_fingerprint_error = 0;
	public static final int axb_fido_ic_fingerprint_success = 0;
	public static final int axb_fido_ic_launcher = 0;
    public static final int axb_fido_shape_dialog = 0;
	public static final int axb_fido_transaction_style = 0;
	/**
	 * Field position is irrelevant to its value. Each constant is set independently by its own
	 * initializer, so the alphabetical run can be extended or reordered freely.
	 */
	public static final int fido_microsd = 0;
	public static final int ic_face = 0;
	public static final int ic_launcher = 0;
	/**
	 * The notification_ fields read through reflection, for example Field.getInt(null), still
	 * yield 0. That reflective read is one of the accesses that initializes the class and so runs
	 * the static registration first.
	 */
	public static final int notification_action_background = 0;
	public static final int notification_bg = 0;
	public static final int notification_bg_low = 0;
	public static final int notification_bg_low_normal = 0;
	public static final int notification_bg_low_pressed = 0;
	public static final int notification_bg_normal = 0;
	public static final int notification_bg_normal_pressed = 0;
	public static final int notification_icon_background = 0;
	public static final int notification_template_icon_bg = 0;
	public static final int notification_template_icon_low_bg = 0;
	public static final int notification_tile_bg = 0;
	public static final int notify_panel_notification_icon_bg = 0;
	public static final int tooltip_frame_dark = 0;
	/**
	 * The last field adds no behaviour. Appending constants after it changes neither existing
	 * values nor the static block.
	 */
	public static final int tooltip_frame_light = 0;
}
