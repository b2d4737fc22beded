/*
 * Declares named int constants for dimensions, every one initialized to the literal 0, and
 * registers the class with StringTable in a static initializer. The fields are constant variables,
 * so callers compile the 0 directly into their own code. Reading them neither consults this class
 * at run time nor initializes it. Registration runs only when something else initializes the
 * class.
 */
package cn.com.norronex.draggridview;

import app.license.StringTable;

/**
 * Final with only static members and a private constructor, so it serves purely as a namespace for
 * the constants and the one-time registration.
 */
public final class R$dimen {

    /**
     * All dimension constants share the value 0, so they cannot act as distinct map keys. Putting
     * two of them into a map keyed by Integer leaves a single entry, with the later value
     * replacing the earlier.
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

    public static final int abc_action_bar_stacked_max_height = 0;

    public static final int abc_action_bar_stacked_tab_max_width = 0;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 0;

    public static final int abc_action_bar_subtitle_top_margin_material = 0;

    public static final int abc_action_button_min_height_material = 0;

    public static final int abc_action_button_min_width_material = 0;

    public static final int abc_action_button_min_width_overflow_material = 0;

    public static final int abc_alert_dialog_button_bar_height = 0;

    public static final int abc_button_inset_horizontal_material = 0;

    public static final int abc_button_inset_vertical_material = 0;

    public static final int abc_button_padding_horizontal_material = 0;

    public static final int abc_button_padding_vertical_material = 0;

    public static final int abc_cascading_menus_min_smallest_width = 0;

    public static final int abc_config_prefDialogWidth = 0;

    public static final int abc_control_corner_material = 0;

    public static final int abc_control_inset_material = 0;

    public static final int abc_control_padding_material = 0;

    public static final int abc_dialog_fixed_height_major = 0;

    public static final int abc_dialog_fixed_height_minor = 0;

    public static final int abc_dialog_fixed_width_major = 0;

    public static final int abc_dialog_fixed_width_minor = 0;

    public static final int abc_dialog_min_width_major = 0;

    public static final int abc_dialog_min_width_minor = 0;

    public static final int abc_dialog_padding_material = 0;

    public static final int abc_dialog_padding_top_material = 0;

    /**
     * The alpha entries are ints like the rest, not floats. Any code that treats one as a fraction
     * still gets the integer 0, and dividing by it throws ArithmeticException.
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
     * activity_horizontal_margin and activity_vertical_margin are plain 0 as well. Arithmetic on
     * them, such as doubling a margin, gives 0 * 2 = 0.
     */
    public static final int activity_horizontal_margin = 0;

    public static final int activity_vertical_margin = 0;

    public static final int disabled_alpha_material_dark = 0;

    public static final int disabled_alpha_material_light = 0;

    public static final int highlight_alpha_material_colored = 0;

    public static final int highlight_alpha_material_dark = 0;

    public static final int highlight_alpha_material_light = 0;

    /**
     * Being compile-time constants, these may appear in other constant expressions and in case
     * labels. For example, item_touch_helper_max_drag_scroll_per_frame + 1 is the constant 1.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0;

    public static final int item_touch_helper_swipe_escape_max_velocity = 0;

    public static final int item_touch_helper_swipe_escape_velocity = 0;

    public static final int notification_large_icon_height = 0;

    public static final int notification_large_icon_width = 0;

    public static final int notification_subtext_size = 0;

    static {
        // Executes once, the first time the class is initialized, for instance by Class.forName
        // with its default initialize flag. A plain read of any field above does not reach it.
        StringTable.register(R$dimen.class, 40);
    }

    /**
     * Private and never called from within the class, so no instance exists.
     */
    private R$dimen() {
    }
}
