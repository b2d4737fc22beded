/*
 * Declares a final, non-instantiable holder of named int constants, every one of them 0, and on
 * class initialization passes its own Class object and the literal 0x29 to StringTable.register.
 * Each field is a compile-time constant, so callers get the value 0 copied into their own
 * bytecode. Reading a field therefore never initializes this class and never runs the
 * registration. Only something that does initialize the class, such as Class.forName with its
 * default initialization or a reflective field read, triggers the static block.
 */
package cn.com.norronex.cybsafelibrary;

import app.license.StringTable;

public final class R$dimen {
	static {
        // Runs at most once per class loader, when the JVM initializes this class. The hex literal
        // is passed through unchanged and whatever it selects is decided inside
        // StringTable.register, so it must stay paired with this class if the class is moved or
        // renamed.
        StringTable.register(R$dimen.class, 0x29);
    }
	
	/**
	 * The private constructor and the final modifier together mean no instance or subclass can
	 * exist; every member is reached statically.
	 */
	private R$dimen(){}
    
	/**
	 * Every field is public static final with a constant initializer, so javac inlines 0 at each
	 * use site. Editing a value here changes nothing in already compiled callers until they are
	 * recompiled as well.
	 */
	public static final int abc_action_bar_content_inset_material = 0;
	public static final int abc_action_bar_content_inset_with_nav = 0;
	public static final int abc_action_bar_default_height_material = 0;
	public static final int abc_action_bar_default_padding_end_material = 0;
	public static final int abc_action_bar_default_padding_start_material = 0;
	public static final int abc_action_bar_elevation_material = 0;
	public static final int abc_action_bar_icon_vertical_padding_material = 0;
	public static final int abc_action_bar_overflow_padding_end_material = 0;
	public static final int abc_action_bar_overflow_padding_start_material = 0;
	/**
	 * All fields hold the same value, so code cannot tell them apart by value. For example,
	 * abc_action_bar_stacked_max_height == abc_action_bar_stacked_tab_max_width evaluates to true,
	 * and a map keyed by these values collapses to a single entry.
	 */
	public static final int abc_action_bar_stacked_max_height = 0;
	public static final int abc_action_bar_stacked_tab_max_width = 0;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 0;
	public static final int abc_action_bar_subtitle_top_margin_material = 0;
	public static final int abc_action_button_min_height_material = 0;
	public static final int abc_action_button_min_width_material = 0;
	public static final int abc_action_button_min_width_overflow_material = 0;
	public static final int abc_alert_dialog_button_bar_height = 0;
	public static final int abc_alert_dialog_button_dimen = 0;
	public static final int abc_button_inset_horizontal_material = 0;
	public static final int abc_button_inset_vertical_material = 0;
	public static final int abc_button_padding_horizontal_material = 0;
	public static final int abc_button_padding_vertical_material = 0;
	/**
	 * These are constant expressions, so they may serve as case labels, but only one of them per
	 * switch. Labels abc_cascading_menus_min_smallest_width and abc_config_prefDialogWidth both
	 * evaluate to 0, and the switch then fails to compile as a duplicate case.
	 */
	public static final int abc_cascading_menus_min_smallest_width = 0;
	public static final int abc_config_prefDialogWidth = 0;
	public static final int abc_control_corner_material = 0;
	public static final int abc_control_inset_material = 0;
	public static final int abc_control_padding_material = 0;
	public static final int abc_dialog_corner_radius_material = 0;
	public static final int abc_dialog_fixed_height_major = 0;
	public static final int abc_dialog_fixed_height_minor = 0;
	public static final int abc_dialog_fixed_width_major = 0;
	public static final int abc_dialog_fixed_width_minor = 0;
	public static final int abc_dialog_list_padding_bottom_no_buttons = 0;
	public static final int abc_dialog_list_padding_top_no_title = 0;
	public static final int abc_dialog_min_width_major = 0;
	public static final int abc_dialog_min_width_minor = 0;
	public static final int abc_dialog_padding_material = 0;
	public static final int abc_dialog_padding_top_material = 0;
	public static final int abc_dialog_title_divider_material = 0;
	/**
	 * Declaration order carries no meaning, because each value comes from its own initializer.
	 * Inserting or reordering fields shifts nothing, unlike an enum ordinal.
	 */
	public static final int abc_disabled_alpha_material_dark = 0;
	public static final int abc_disabled_alpha_material_light = 0;
	public static final int abc_dropdownitem_icon_width = 0;
	public static final int abc_dropdownitem_text_padding_left = 0;
	public static final int abc_dropdownitem_text_padding_right = 0;
	public static final int abc_edit_text_inset_bottom_material = 0;
	public static final int abc_edit_text_inset_horizontal_material = 0;
	public static final int abc_edit_text_inset_top_material = 0;
	public static final int abc_floating_window_z = 0;
	public static final int abc_list_item_padding_horizontal_material = 0;
	public static final int abc_panel_menu_list_width = 0;
	public static final int abc_progress_bar_height_material = 0;
	public static final int abc_search_view_preferred_height = 0;
	public static final int abc_search_view_preferred_width = 0;
	public static final int abc_seekbar_track_background_height_material = 0;
	public static final int abc_seekbar_track_progress_height_material = 0;
	public static final int abc_select_dialog_padding_start_material = 0;
	public static final int abc_switch_padding = 0;
	/**
	 * Used as a divisor, any of these makes integer division throw ArithmeticException at run
	 * time; 16 / abc_text_size_body_1_material throws, while 16 * abc_text_size_body_1_material is
	 * simply 0.
	 */
	public static final int abc_text_size_body_1_material = 0;
	public static final int abc_text_size_body_2_material = 0;
	public static final int abc_text_size_button_material = 0;
	public static final int abc_text_size_caption_material = 0;
	public static final int abc_text_size_display_1_material = 0;
	public static final int abc_text_size_display_2_material = 0;
	public static final int abc_text_size_display_3_material = 0;
	public static final int abc_text_size_display_4_material = 0;
	public static final int abc_text_size_headline_material = 0;
	public static final int abc_text_size_large_material = 0;
	public static final int abc_text_size_medium_material = 0;
	public static final int abc_text_size_menu_header_material = 0;
	public static final int abc_text_size_menu_material = 0;
	public static final int abc_text_size_small_material = 0;
	public static final int abc_text_size_subhead_material = 0;
	public static final int abc_text_size_subtitle_material_toolbar = 0;
	public static final int abc_text_size_title_material = 0;
	public static final int abc_text_size_title_material_toolbar = 0;
	/**
	 * Like every other field, these are final and initialized once, so any assignment to
	 * activity_horizontal_margin or activity_vertical_margin fails to compile.
	 */
	public static final int activity_horizontal_margin = 0;
	public static final int activity_vertical_margin = 0;
	public static final int cardview_compat_inset_shadow = 0;
	public static final int cardview_default_elevation = 0;
	public static final int cardview_default_radius = 0;
	public static final int compat_button_inset_horizontal_material = 0;
	public static final int compat_button_inset_vertical_material = 0;
	public static final int compat_button_padding_horizontal_material = 0;
	public static final int compat_button_padding_vertical_material = 0;
	public static final int compat_control_corner_material = 0;
	public static final int compat_notification_large_icon_max_height = 0;
	public static final int compat_notification_large_icon_max_width = 0;
	public static final int disabled_alpha_material_dark = 0;
	public static final int disabled_alpha_material_light = 0;
	public static final int fastscroll_default_thickness = 0;
	public static final int fastscroll_margin = 0;
	public static final int fastscroll_minimum_range = 0;
	public static final int highlight_alpha_material_colored = 0;
	public static final int highlight_alpha_material_dark = 0;
	public static final int highlight_alpha_material_light = 0;
	public static final int hint_alpha_material_dark = 0;
	public static final int hint_alpha_material_light = 0;
	public static final int hint_pressed_alpha_material_dark = 0;
	public static final int hint_pressed_alpha_material_light = 0;
	/**
	 * A value of 0 here behaves like any int zero in arithmetic and comparison. For example,
	 * item_touch_helper_max_drag_scroll_per_frame * 3 is 0, and
	 * Math.max(item_touch_helper_max_drag_scroll_per_frame, 5) is 5.
	 */
	public static final int item_touch_helper_max_drag_scroll_per_frame = 0;
	public static final int item_touch_helper_swipe_escape_max_velocity = 0;
	public static final int item_touch_helper_swipe_escape_velocity = 0;
	public static final int notification_action_icon_size = 0;
	public static final int notification_action_text_size = 0;
	public static final int notification_big_circle_margin = 0;
	public static final int notification_content_margin_start = 0;
	public static final int notification_large_icon_height = 0;
	public static final int notification_large_icon_width = 0;
	public static final int notification_main_column_padding_top = 0;
	public static final int notification_media_narrow_margin = 0;
	public static final int notification_right_icon_size = 0;
	public static final int notification_right_side_padding_top = 0;
	public static final int notification_small_icon_background_padding = 0;
	public static final int notification_small_icon_size_as_large = 0;
	public static final int notification_subtext_size = 0;
	public static final int notification_top_pad = 0;
	public static final int notification_top_pad_large_text = 0;
	/**
	 * The tooltip_ fields close the class and add no behaviour. Constants can be added anywhere in
	 * the body without affecting the static block, which depends only on the class object and its
	 * literal.
	 */
	public static final int tooltip_corner_radius = 0;
	public static final int tooltip_horizontal_padding = 0;
	public static final int tooltip_margin = 0;
	public static final int tooltip_precise_anchor_extra_offset = 0;
	public static final int tooltip_precise_anchor_threshold = 0;
	public static final int tooltip_vertical_padding = 0;
	public static final int tooltip_y_offset_non_touch = 0;
	public static final int tooltip_y_offset_touch = 0;
}
