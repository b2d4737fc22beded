/*
 * Declares a class that cannot be instantiated and holds public int constants named after string
 * resources, every one set to zero. When the class is initialized it registers itself with
 * LicenseClient once. Callers read the fields by name. Because all of them share the value zero,
 * no two can be told apart by value.
 */
package cn.com.norronex.cybsignlibrary;

import license.LicenseClient;

public final class R$string {
  /**
   * The abc_ group covers toolbar, search view, action mode and font family names. Like every
   * field here it is 0, so a switch statement could not use two of these fields as separate case
   * labels.
   */
  public static final int abc_action_bar_home_description=0;
  public static final int abc_action_bar_up_description=0;
  public static final int abc_action_menu_overflow_description=0;
  public static final int abc_action_mode_done=0;
  public static final int abc_activity_chooser_view_see_all=0;
  public static final int abc_activitychooserview_choose_application=0;
  public static final int abc_capital_off=0;
  public static final int abc_capital_on=0;
  public static final int abc_font_family_body_1_material=0;
  public static final int abc_font_family_body_2_material=0;
  public static final int abc_font_family_button_material=0;
  public static final int abc_font_family_caption_material=0;
  public static final int abc_font_family_display_1_material=0;
  public static final int abc_font_family_display_2_material=0;
  public static final int abc_font_family_display_3_material=0;
  public static final int abc_font_family_display_4_material=0;
  public static final int abc_font_family_headline_material=0;
  public static final int abc_font_family_menu_material=0;
  public static final int abc_font_family_subhead_material=0;
  public static final int abc_font_family_title_material=0;
  public static final int abc_search_hint=0;
  public static final int abc_searchview_description_clear=0;
  public static final int abc_searchview_description_query=0;
  public static final int abc_searchview_description_search=0;
  public static final int abc_searchview_description_submit=0;
  public static final int abc_searchview_description_voice=0;
  public static final int abc_shareactionprovider_share_with=0;
  public static final int abc_shareactionprovider_share_with_application=0;
  public static final int abc_toolbar_collapse_description=0;
  /**
   * The app's own names begin here, covering network and response errors, certificate loading and
   * permission descriptions. These are zero too.
   */
  public static final int app_name=0;
  public static final int cancel_success=0;
  public static final int cert_load_error=0;
  public static final int commu_fail_confirm_network=0;
  public static final int commu_fail_retry=0;
  public static final int commu_unknown_error=0;
  public static final int data_format_incorrect=0;
  public static final int permission_common_description_bluetooth=0;
  public static final int permission_common_description_camera=0;
  public static final int permission_common_description_contacts=0;
  public static final int permission_common_description_location=0;
  public static final int permission_common_description_not_sure=0;
  public static final int permission_common_description_phone_state=0;
  public static final int permission_common_description_record_audio=0;
  public static final int permission_common_description_storage=0;
  public static final int protocol_not_support=0;
  public static final int request_method_not_support=0;
  public static final int response_data_error_retry=0;
  public static final int response_data_parse_error_retry=0;
  public static final int response_data_read_error_retry=0;
  public static final int search_menu_title=0;
  public static final int status_bar_notification_info_overflow=0;
  static {
    LicenseClient.register(R$string.class,117);
  }

  /**
   * A private constructor stops instantiation, so the class is used only through its static
   * members.
   */
  private R$string() {}
}
