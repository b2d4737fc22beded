/*
 * Holds int constants named after colors, each declared as the compile-time constant 0, inside a
 * final class that cannot be instantiated. A static initializer passes the class object and a
 * fixed number to StringTable.register the first time the class is initialized. The fields are
 * constant variables, so Java copies their value into any code that reads them. Reading a field
 * therefore does not initialize this class and does not run the registration; only something that
 * initializes the class itself does.
 */
package cn.com.norronex.cybpb;

import app.license.StringTable;

public final class R$color
{
  /**
   * Every field in this class holds 0, so comparing any two of them, for example abc_tint_default
   * with yellow, always gives equal. A switch statement could use at most one of them as a case
   * label, since two labels with the same value do not compile.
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
  /**
   * The four abc_search_url_text fields share a prefix, but the shared prefix gives them no link
   * in value; each is a separate constant equal to 0.
   */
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
  /**
   * Names built from screen or feature words, such as activate_ and allfunc_, carry no value of
   * their own; each field is still the constant 0, and code that reads it receives 0 inlined at
   * compile time.
   */
  public static final int activate_bg_color = 0;
  public static final int activate_btn = 0;
  public static final int activate_input_stroke = 0;
  public static final int activate_line_color = 0;
  public static final int allfunc_bg_color = 0;
  public static final int allfunc_right_color = 0;
  public static final int androidx_core_ripple_material_light = 0;
  public static final int androidx_core_secondary_text_default_material_light = 0;
  public static final int background = 0;
  public static final int background_color = 0;
  public static final int background_floating_material_dark = 0;
  public static final int background_floating_material_light = 0;
  public static final int background_material_dark = 0;
  public static final int background_material_light = 0;
  public static final int background_text_color = 0;
  public static final int black = 0;
  public static final int bright_foreground_disabled_material_dark = 0;
  public static final int bright_foreground_disabled_material_light = 0;
  public static final int bright_foreground_inverse_material_dark = 0;
  public static final int bright_foreground_inverse_material_light = 0;
  public static final int bright_foreground_light = 0;
  public static final int bright_foreground_light_disabled = 0;
  public static final int bright_foreground_material_dark = 0;
  public static final int bright_foreground_material_light = 0;
  public static final int btn_bg_grep_normal_color = 0;
  public static final int btn_bg_grep_press_color = 0;
  public static final int btn_bg_grep_press_color_v2 = 0;
  public static final int btn_share_cancel = 0;
  public static final int btn_share_label = 0;
  public static final int btn_share_title = 0;
  public static final int button_material_dark = 0;
  public static final int button_material_light = 0;
  public static final int candidate_background = 0;
  public static final int candidate_normal = 0;
  public static final int candidate_other = 0;
  public static final int candidate_recommended = 0;
  public static final int cardview_dark_background = 0;
  public static final int cardview_light_background = 0;
  public static final int cardview_shadow_end_color = 0;
  public static final int cardview_shadow_start_color = 0;
  /**
   * The camelCase names here sit next to the snake_case ones because the fields are ordered by
   * character code, where an uppercase letter sorts before an underscore; colorAccent therefore
   * comes before color_08333333.
   */
  public static final int colorAccent = 0;
  public static final int colorItemBg = 0;
  public static final int colorPrimary = 0;
  public static final int colorPrimaryDark = 0;
  /**
   * The hex-like suffixes in these names, such as 08333333 or F05A23, belong to the identifier
   * only; the field itself holds 0, not the number that appears in its name.
   */
  public static final int color_08333333 = 0;
  public static final int color_F05A23 = 0;
  public static final int color_black_000000 = 0;
  public static final int color_blue_2FA0E3 = 0;
  public static final int color_blue_E5EFF4 = 0;
  public static final int color_gray_60191C1F = 0;
  public static final int color_gray_646464 = 0;
  public static final int color_gray_666666 = 0;
  public static final int color_gray_A1A1A1 = 0;
  public static final int color_gray_CCCCCC = 0;
  public static final int color_gray_D6D6D6 = 0;
  public static final int color_gray_E8E8E8 = 0;
  public static final int color_gray_F9F9F9 = 0;
  public static final int color_red_C53A17 = 0;
  public static final int color_red_F05A23 = 0;
  public static final int color_red_FF0000 = 0;
  public static final int color_white_00FFFFFF = 0;
  public static final int color_white_30FFFFFF = 0;
  public static final int color_white_FFFFFF = 0;
  /**
   * The common_google_signin_btn_text fields form dark and light sets with default, disabled,
   * focused and pressed variants, but every one of them is the same constant 0.
   */
  public static final int common_google_signin_btn_text_dark = 0;
  public static final int common_google_signin_btn_text_dark_default = 0;
  public static final int common_google_signin_btn_text_dark_disabled = 0;
  public static final int common_google_signin_btn_text_dark_focused = 0;
  public static final int common_google_signin_btn_text_dark_pressed = 0;
  public static final int common_google_signin_btn_text_light = 0;
  public static final int common_google_signin_btn_text_light_default = 0;
  public static final int common_google_signin_btn_text_light_disabled = 0;
  public static final int common_google_signin_btn_text_light_focused = 0;
  public static final int common_google_signin_btn_text_light_pressed = 0;
  public static final int common_google_signin_btn_tint = 0;
  public static final int control_back = 0;
  public static final int dialog_back = 0;
  public static final int dialog_btn_background = 0;
  public static final int dialog_line_color = 0;
  public static final int dim_foreground_disabled_material_dark = 0;
  public static final int dim_foreground_disabled_material_light = 0;
  public static final int dim_foreground_material_dark = 0;
  public static final int dim_foreground_material_light = 0;
  public static final int error_color_material_dark = 0;
  public static final int error_color_material_light = 0;
  /**
   * face_result_fail and face_result_ok hold the same value, 0, so the value alone cannot tell the
   * two names apart.
   */
  public static final int face_result_fail = 0;
  public static final int face_result_ok = 0;
  public static final int foreground_color = 0;
  public static final int foreground_material_dark = 0;
  public static final int foreground_material_light = 0;
  public static final int foreground_text_color = 0;
  public static final int forget_gesture_password = 0;
  public static final int gainsboro = 0;
  public static final int gesture_divider = 0;
  public static final int gesture_huadong_right = 0;
  public static final int gesture_huadong_wrong = 0;
  public static final int gold = 0;
  public static final int gray = 0;
  public static final int gray_aaa = 0;
  public static final int gray_disable_item = 0;
  public static final int grey = 0;
  /**
   * half_black, like the other color names, states nothing about the stored value, which is 0.
   */
  public static final int half_black = 0;
  public static final int hand_pass_draw_tip_color = 0;
  public static final int hand_pass_error = 0;
  public static final int head_state_bg_color = 0;
  public static final int highlighted_text_material_dark = 0;
  public static final int highlighted_text_material_light = 0;
  public static final int hint_color = 0;
  public static final int hint_foreground_dark = 0;
  public static final int home_tab_default = 0;
  public static final int home_tab_default_selected = 0;
  /**
   * The kprogresshud_ pair ends the k group in the same character-code order used throughout the
   * class.
   */
  public static final int kprogresshud_default_color = 0;
  public static final int kprogresshud_grey_color = 0;
  public static final int login_black_color = 0;
  public static final int login_blue_color = 0;
  public static final int login_blue_color_disable = 0;
  public static final int login_gray_color = 0;
  public static final int login_input_bg = 0;
  public static final int login_input_label = 0;
  public static final int main_black = 0;
  public static final int main_footer_line = 0;
  public static final int main_item_line = 0;
  public static final int main_item_text_color = 0;
  public static final int main_menu_list = 0;
  public static final int main_text = 0;
  /**
   * The material_grey_ fields are ordered as text, not as numbers, so material_grey_50 comes after
   * material_grey_300 and before material_grey_600.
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
  public static final int menu_item_selected_color = 0;
  public static final int menu_item_unselected_color = 0;
  public static final int menu_selected_pointed_color = 0;
  public static final int message_list_content = 0;
  public static final int mf_webview_header_bg_color = 0;
  public static final int mine_bg_color = 0;
  public static final int normal_black = 0;
  public static final int notification_action_color_filter = 0;
  public static final int notification_icon_bg_color = 0;
  public static final int notification_material_background_media_default_color = 0;
  /**
   * The permission fields use camelCase and sort after the notification fields because the letter
   * p follows n.
   */
  public static final int permissionBgColorBlue = 0;
  public static final int permissionBgColorGreenLight = 0;
  public static final int permissionColorGreen = 0;
  public static final int permissionColorWhite = 0;
  public static final int point_selected = 0;
  public static final int preference_fallback_accent_color = 0;
  public static final int primary_dark_material_dark = 0;
  public static final int primary_dark_material_light = 0;
  public static final int primary_material_dark = 0;
  public static final int primary_material_light = 0;
  public static final int primary_text_default_material_dark = 0;
  public static final int primary_text_default_material_light = 0;
  public static final int primary_text_disabled_material_dark = 0;
  public static final int primary_text_disabled_material_light = 0;
  public static final int red = 0;
  public static final int ripple_material_dark = 0;
  public static final int ripple_material_light = 0;
  public static final int scan_blue = 0;
  public static final int scan_head_foot = 0;
  public static final int scan_mask = 0;
  public static final int scan_text = 0;
  public static final int secondary_text_default_material_dark = 0;
  public static final int secondary_text_default_material_light = 0;
  public static final int secondary_text_disabled_material_dark = 0;
  public static final int secondary_text_disabled_material_light = 0;
  /**
   * semitransparent, like every other field here, holds 0.
   */
  public static final int semitransparent = 0;
  public static final int sheet_dialog_line_color = 0;
  public static final int smart_text_color_bluereal = 0;
  public static final int snow = 0;
  public static final int success_color = 0;
  public static final int switch_thumb_disabled_material_dark = 0;
  public static final int switch_thumb_disabled_material_light = 0;
  public static final int switch_thumb_material_dark = 0;
  public static final int switch_thumb_material_light = 0;
  public static final int switch_thumb_normal_material_dark = 0;
  public static final int switch_thumb_normal_material_light = 0;
  public static final int text_color_blue = 0;
  public static final int text_color_bluereal = 0;
  public static final int text_color_fingerprint_blue = 0;
  public static final int text_color_grey_lv1 = 0;
  public static final int text_color_grey_lv2 = 0;
  public static final int text_color_grey_lv3 = 0;
  public static final int text_color_grey_lv4 = 0;
  /**
   * text_color_grey_lv5_trans sorts after text_color_grey_lv5 because a shorter name that is a
   * prefix of a longer one comes first, and both hold 0.
   */
  public static final int text_color_grey_lv5 = 0;
  public static final int text_color_grey_lv5_trans = 0;
  public static final int text_color_grey_lv6 = 0;
  public static final int text_color_grey_lv7 = 0;
  public static final int text_color_orange = 0;
  public static final int tips_color_666 = 0;
  public static final int tips_color_999 = 0;
  public static final int title_color_333 = 0;
  public static final int tooltip_background_dark = 0;
  public static final int tooltip_background_light = 0;
  /**
   * transparent and color_white_00FFFFFF are separate names, and both hold 0.
   */
  public static final int transparent = 0;
  public static final int update_text = 0;
  public static final int warning_color = 0;
  public static final int white = 0;
  /**
   * white_80f4f4f4 and white_fff4f4f4 differ only in their names; both hold 0.
   */
  public static final int white_80f4f4f4 = 0;
  /**
   * The white_alpha_ numbers are not the field values; white_alpha_20 and white_alpha_d0 both hold
   * 0, and they are ordered by character code, so d0 comes after the digit suffixes.
   */
  public static final int white_alpha_20 = 0;
  public static final int white_alpha_50 = 0;
  public static final int white_alpha_60 = 0;
  public static final int white_alpha_70 = 0;
  public static final int white_alpha_d0 = 0;
  public static final int white_bg_button_color = 0;
  public static final int white_fff4f4f4 = 0;
  public static final int yellow = 0;

  /**
   * Runs once per class loader, when R$color is initialized by something other than a read of its
   * constant fields, such as reflective loading with initialization.
   */
  static
  {
    // The number passed here differs from the one R$bool passes; each class hands its own fixed
    // value to the same register method.
    StringTable.register(R$color.class, 83);
  }

  /**
   * The private constructor and the final modifier together stop any instance or subclass, so the
   * class is used only through its static members.
   */
  private R$color() {}
}
