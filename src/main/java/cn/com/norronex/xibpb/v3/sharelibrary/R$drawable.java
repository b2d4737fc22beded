/*
 * Declares int constants named after drawables, every one set to 0, and passes the class and 96 to
 * StringTable.register when R$drawable is initialized. Each field has a constant initializer, so
 * it is inlined into the classes that read it; those reads neither load this class nor cause the
 * registration, while reflection or an explicit initialization does. The private constructor keeps
 * the class as a holder of static values only.
 */
package cn.com.norronex.xibpb.v3.sharelibrary;

import app.license.StringTable;

public final class R$drawable {
    /**
     * Each constant from here down is 0, so any two compare equal, and a lookup table keyed on
     * them keeps only one entry.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0;
    public static final int abc_action_bar_item_background_material = 0;
    public static final int abc_btn_borderless_material = 0;
    public static final int abc_btn_check_material = 0;
    /**
     * abc_btn_check_to_on_mtrl_000 and abc_btn_check_to_on_mtrl_015 are distinct names with the
     * same value, so code can't tell them apart by the int.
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
    /**
     * Using two of these as case labels in one switch, such as abc_ic_ab_back_material and
     * abc_ic_clear_material, fails to compile as duplicate labels.
     */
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
    /**
     * abc_ic_voice_search_api_material and the search icons beside it are public and final, so
     * they are readable from any package and never reassigned.
     */
    public static final int abc_ic_voice_search_api_material = 0;
    public static final int abc_item_background_holo_dark = 0;
    public static final int abc_item_background_holo_light = 0;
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
    /**
     * Changing one of these initializers alters only this class. Callers compiled earlier still
     * carry the old literal until they are rebuilt.
     */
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
     * ic_launcher is 0 like its neighbours. Reading it reflectively, through
     * getField("ic_launcher").getInt(null), initializes R$drawable first and so runs the register
     * call.
     */
    public static final int ic_launcher = 0;
    /**
     * The notification_ fields form no array or range; each is an independent constant with value
     * 0.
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
    /**
     * The dark and light tooltip_frame_ fields hold the same 0, so a value test can't pick one
     * over the other.
     */
    public static final int tooltip_frame_dark = 0;
    public static final int tooltip_frame_light = 0;

    static {
        // The static block runs after all the constant fields above are already set, and at most
        // once for the loaded class. An exception from register makes R$drawable fail to
        // initialize.
        StringTable.register(R$drawable.class, 96);
    }

    /**
     * The constructor is private and empty, so no instance of R$drawable exists.
     */
    private R$drawable() {
    }
}
