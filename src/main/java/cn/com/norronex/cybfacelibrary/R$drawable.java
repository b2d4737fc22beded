/*
 * Declares an int identifier for each drawable resource, each a compile-time constant equal to 0,
 * in a class that can't be instantiated. Because every field is a constant variable, reads from
 * other classes are replaced by the literal at compile time and never initialize this class. The
 * static block hands the class object and a count to StringTable.register, so it runs only when
 * something else initializes the class. Examples are reflective field access or Class.forName with
 * initialization.
 */
package cn.com.norronex.cybfacelibrary;

import app.license.StringTable;

/**
 * The final modifier and the private constructor leave the static fields as the class's only use.
 * Its binary name takes the form a nested class drawable inside R would have, so looking it up by
 * that name finds this top-level class.
 */
public final class R$drawable {
    /**
     * Stops any instance from being made, and stops the compiler from supplying a public default
     * constructor.
     */
    private R$drawable() {}

    /**
     * Every field from here down is a constant variable of value 0. A reference from other code
     * compiles to the literal, so a value changed here has no effect on callers until they are
     * recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0;

    public static final int abc_action_bar_item_background_material = 0;

    public static final int abc_btn_borderless_material = 0;

    public static final int abc_btn_check_material = 0;

    public static final int abc_btn_check_to_on_mtrl_000 = 0;

    /**
     * abc_btn_check_to_on_mtrl_000 and abc_btn_check_to_on_mtrl_015 differ only by suffix. Both
     * are 0, so one switch rejects them as duplicate case labels.
     */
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

    /**
     * The sizes in these star names, 16dp, 36dp and 48dp, are part of the identifiers only. Each
     * field carries no size and holds 0.
     */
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
     * The names from here on drop the abc_ prefix. The prefix makes no difference to how a field
     * is compiled, inlined or read.
     */
    public static final int balance_item = 0;

    public static final int bg_action_choice = 0;

    public static final int bg_action_normal = 0;

    public static final int bg_aurora_choice = 0;

    public static final int bg_aurora_normal = 0;

    public static final int bg_btn_disable = 0;

    public static final int bg_btn_normal = 0;

    public static final int bg_btn_press = 0;

    public static final int bg_check_box = 0;

    public static final int bg_header = 0;

    public static final int bg_indicator_selected = 0;

    public static final int bg_indicator_unselected = 0;

    public static final int bg_loading = 0;

    public static final int bg_red_btn = 0;

    public static final int bg_silence_choice = 0;

    public static final int bg_silence_normal = 0;

    public static final int bg_simple_dialog = 0;

    public static final int black_background = 0;

    public static final int blue_btn_selector = 0;

    public static final int bottom_dialog_cancel = 0;

    public static final int bottom_dialog_option1 = 0;

    /**
     * bottom_dialog_option13 sits between option1 and option2 because the names are ordered
     * character by character. After the shared "option1", the extra "3" puts it before "option2",
     * and the file doesn't sort by the numbers in the names.
     */
    public static final int bottom_dialog_option13 = 0;

    public static final int bottom_dialog_option2 = 0;

    public static final int bottom_dialog_option3 = 0;

    public static final int btn_blue = 0;

    public static final int btn_grey_background = 0;

    public static final int btn_grey_press_background = 0;

    public static final int btn_normal_background = 0;

    public static final int btn_press_background = 0;

    public static final int btn_white_background = 0;

    public static final int btn_yellow = 0;

    public static final int cb_login_name_off = 0;

    public static final int cb_login_name_on = 0;

    public static final int cb_reminder_login_name = 0;

    public static final int corner_dialog_view = 0;

    public static final int corner_text_bg = 0;

    public static final int corner_view = 0;

    public static final int dialog_background = 0;

    public static final int gray_radius = 0;

    /**
     * Separate from R$color.grey, which has the same name and value. A reference must name the
     * class to pick one, and the two compare equal as ints.
     */
    public static final int grey = 0;

    public static final int grey_btn_selector = 0;

    public static final int grey_stroke_white_background = 0;

    public static final int ic_arrow_down_24dp = 0;

    /**
     * Stored as keys in a map or set, ids from this class all land on the same entry, because
     * every field is 0.
     */
    public static final int ic_launcher = 0;

    public static final int ic_sound = 0;

    public static final int loading_bgcolor = 0;

    /**
     * loadingbgcolor and loading_bgcolor above are two fields whose names differ only by an
     * underscore. Both hold 0.
     */
    public static final int loadingbgcolor = 0;

    public static final int main_footer_biz_selector = 0;

    public static final int main_footer_cal_selector = 0;

    public static final int main_footer_loan_selector = 0;

    public static final int main_footer_message_selector = 0;

    public static final int main_footer_mine_selector = 0;

    public static final int main_footer_text_color = 0;

    /**
     * main_footer_text_color_old is its own field next to main_footer_text_color. Removing either
     * breaks only code that names it, since neither field's value differs from any other.
     */
    public static final int main_footer_text_color_old = 0;

    public static final int main_grid_line = 0;

    public static final int menu_point_grey = 0;

    public static final int new_btn_action = 0;

    public static final int new_btn_aurora = 0;

    public static final int new_btn_silence = 0;

    public static final int no_banner = 0;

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

    /**
     * The permission_ic_ fields that follow are ordinary constants like the rest. None of them is
     * read from the class at run time, so none of them triggers the static block.
     */
    public static final int permission_card1 = 0;

    public static final int permission_ic_calendar = 0;

    public static final int permission_ic_camera = 0;

    public static final int permission_ic_contacts = 0;

    public static final int permission_ic_location = 0;

    public static final int permission_ic_micro_phone = 0;

    public static final int permission_ic_phone = 0;

    public static final int permission_ic_sensors = 0;

    public static final int permission_ic_sms = 0;

    public static final int permission_ic_storage = 0;

    public static final int point_selected_src = 0;

    public static final int point_selected_src_blue = 0;

    public static final int popmenubg = 0;

    public static final int preference_list_divider_material = 0;

    public static final int progressbanbg = 0;

    public static final int selector_login_agreement_check = 0;

    public static final int selector_login_buttom = 0;

    public static final int selector_login_notice_check = 0;

    public static final int shadow_bottom = 0;

    public static final int shadow_left = 0;

    public static final int shadow_right = 0;

    public static final int shape_bg_white = 0;

    public static final int shape_btn_blue = 0;

    public static final int shape_btn_border_white = 0;

    public static final int shape_btn_green_light = 0;

    public static final int shape_btn_next = 0;

    public static final int shape_footer_bg = 0;

    public static final int shape_header_gradient_bg = 0;

    public static final int shape_header_search_bg = 0;

    public static final int shape_header_text_black_bg = 0;

    public static final int shape_header_text_white_bg = 0;

    public static final int shape_login_account_input = 0;

    public static final int shape_login_button_disable = 0;

    public static final int shape_login_button_normal = 0;

    public static final int shape_progressbar_bg = 0;

    public static final int shape_progressbar_mini = 0;

    public static final int shape_round_image_view = 0;

    public static final int small_blue_btn_selector = 0;

    public static final int smartbi_btn_normal_background = 0;

    public static final int smartbi_btn_press_background = 0;

    /**
     * The 30 is part of the identifier only. The field's value is 0.
     */
    public static final int spacer_30 = 0;

    public static final int splash_skip_style = 0;

    public static final int switch_bg_normal = 0;

    public static final int switch_bg_selected = 0;

    public static final int switch_circle_selector = 0;

    public static final int switch_selector = 0;

    public static final int switch_selector_aurora = 0;

    public static final int switch_white_circle_normal = 0;

    public static final int switch_white_circle_selected = 0;

    public static final int tooltip_frame_dark = 0;

    public static final int tooltip_frame_light = 0;

    public static final int update_bg = 0;

    public static final int white_btn_selector = 0;

    /**
     * Last field. One added here with a constant initializer keeps the class free of run-time
     * reads. A blank final would instead need an assignment in the static block, and reading it
     * would then initialize the class.
     */
    public static final int white_radius = 0;

    static {
        // Runs once, when this class is first initialized in its loader, and not when any constant
        // above is read from other code. If it throws, that first initialization fails with
        // ExceptionInInitializerError, and later uses of R$drawable get NoClassDefFoundError.
        StringTable.register(R$drawable.class, 63);
    }
}
