/*
 * Holds one public static final int per string resource name, each declared with the value 0,
 * inside a final class whose private constructor blocks instances. When the JVM initializes the
 * class, its static initializer runs once and passes the class's own Class object and the number
 * 24 to StringTable.load, which is the only call made from here. No code here reads or writes the
 * fields; other code refers to them by name. The field declarations run in character-code order of
 * their names, so a new field keeps the sequence only if it is placed by that same byte order
 * rather than alphabetically ignoring case.
 */
package cn.com.norronex.cybpb;

import app.license.StringTable;

/**
 * Final, with only static members, so it serves purely as a namespace for the constants; the
 * static initializer, not any constructor, is the only code that runs on its behalf.
 */
public final class R$string {
  /**
   * Names sort by character code, not case-insensitively: uppercase letters (65 to 90) come before
   * lowercase ones (97 to 122), so Cupcard, HUDUnkownError, PPSE and the UAF_ASM_STATUS_ group all
   * sit ahead of every lowercase name.
   */
  public static final int Cupcard = 0;
  
  public static final int HUDUnkownError = 0;
  
  public static final int PPSE = 0;
  
  /**
   * Inside this group the suffixes are ordered ACCESS_DENIED, ERROR, OK, USER_CANCELLED by their
   * first letters A, E, O, U.
   */
  public static final int UAF_ASM_STATUS_ACCESS_DENIED = 0;
  
  public static final int UAF_ASM_STATUS_ERROR = 0;
  
  public static final int UAF_ASM_STATUS_OK = 0;
  
  public static final int UAF_ASM_STATUS_USER_CANCELLED = 0;
  
  /**
   * This is the first lowercase-initial name; from here on names run in plain byte order, where
   * the underscore (95) falls after all uppercase letters and before all lowercase ones.
   */
  public static final int abc_action_bar_home_description = 0;
  
  public static final int abc_action_bar_up_description = 0;
  
  public static final int abc_action_menu_overflow_description = 0;
  
  public static final int abc_action_mode_done = 0;
  
  public static final int abc_activity_chooser_view_see_all = 0;
  
  public static final int abc_activitychooserview_choose_application = 0;
  
  public static final int abc_capital_off = 0;
  
  public static final int abc_capital_on = 0;
  
  public static final int abc_font_family_body_1_material = 0;
  
  public static final int abc_font_family_body_2_material = 0;
  
  public static final int abc_font_family_button_material = 0;
  
  public static final int abc_font_family_caption_material = 0;
  
  public static final int abc_font_family_display_1_material = 0;
  
  public static final int abc_font_family_display_2_material = 0;
  
  public static final int abc_font_family_display_3_material = 0;
  
  public static final int abc_font_family_display_4_material = 0;
  
  public static final int abc_font_family_headline_material = 0;
  
  public static final int abc_font_family_menu_material = 0;
  
  public static final int abc_font_family_subhead_material = 0;
  
  public static final int abc_font_family_title_material = 0;
  
  public static final int abc_menu_alt_shortcut_label = 0;
  
  public static final int abc_menu_ctrl_shortcut_label = 0;
  
  public static final int abc_menu_delete_shortcut_label = 0;
  
  public static final int abc_menu_enter_shortcut_label = 0;
  
  public static final int abc_menu_function_shortcut_label = 0;
  
  public static final int abc_menu_meta_shortcut_label = 0;
  
  public static final int abc_menu_shift_shortcut_label = 0;
  
  public static final int abc_menu_space_shortcut_label = 0;
  
  public static final int abc_menu_sym_shortcut_label = 0;
  
  public static final int abc_prepend_shortcut_label = 0;
  
  /**
   * abc_search_hint comes before abc_searchview_description_clear because, after the shared prefix
   * abc_search, the underscore (95) sorts below v (118).
   */
  public static final int abc_search_hint = 0;
  
  public static final int abc_searchview_description_clear = 0;
  
  public static final int abc_searchview_description_query = 0;
  
  public static final int abc_searchview_description_search = 0;
  
  public static final int abc_searchview_description_submit = 0;
  
  public static final int abc_searchview_description_voice = 0;
  
  public static final int abc_shareactionprovider_share_with = 0;
  
  public static final int abc_shareactionprovider_share_with_application = 0;
  
  public static final int abc_toolbar_collapse_description = 0;
  
  public static final int account_dynamic_pwd = 0;
  
  public static final int act_agreement_all = 0;
  
  public static final int act_agreement_btn = 0;
  
  public static final int act_agreement_end = 0;
  
  public static final int act_agreement_intro = 0;
  
  public static final int act_agreement_middle = 0;
  
  public static final int act_agreement_pre = 0;
  
  public static final int act_agreement_tip = 0;
  
  public static final int act_face_detect_billing_net_failed = 0;
  
  public static final int act_face_detect_blink_success = 0;
  
  public static final int act_face_detect_camera_permission = 0;
  
  public static final int act_face_detect_live_net_failed = 0;
  
  public static final int act_face_detect_mouth_success = 0;
  
  public static final int act_face_detect_native_live_failed = 0;
  
  public static final int act_face_detect_net_live_failed = 0;
  
  public static final int act_face_detect_net_token_invaild = 0;
  
  public static final int act_face_detect_nod_success = 0;
  
  public static final int act_face_detect_shake_success = 0;
  
  public static final int act_face_detect_tips_aurora = 0;
  
  public static final int act_face_detect_tips_aurora_live_collect_end = 0;
  
  public static final int act_face_detect_tips_aurora_live_done = 0;
  
  public static final int act_face_detect_tips_aurora_live_failed = 0;
  
  public static final int act_face_detect_tips_billing = 0;
  
  public static final int act_face_detect_tips_blink_eye = 0;
  
  public static final int act_face_detect_tips_center_no_face_error = 0;
  
  public static final int act_face_detect_tips_close_eye_error = 0;
  
  public static final int act_face_detect_tips_collect_done = 0;
  
  public static final int act_face_detect_tips_confidence_mouth = 0;
  
  public static final int act_face_detect_tips_cover_chin = 0;
  
  public static final int act_face_detect_tips_cover_eye = 0;
  
  public static final int act_face_detect_tips_cover_face = 0;
  
  public static final int act_face_detect_tips_cover_mouth = 0;
  
  public static final int act_face_detect_tips_cover_nose = 0;
  
  public static final int act_face_detect_tips_face_illegal = 0;
  
  public static final int act_face_detect_tips_face_pitch_down = 0;
  
  public static final int act_face_detect_tips_face_pitch_up = 0;
  
  public static final int act_face_detect_tips_face_roll_left = 0;
  
  public static final int act_face_detect_tips_face_roll_right = 0;
  
  public static final int act_face_detect_tips_face_yaw_left = 0;
  
  public static final int act_face_detect_tips_face_yaw_right = 0;
  
  public static final int act_face_detect_tips_feature_attack = 0;
  
  public static final int act_face_detect_tips_gravity_pose_error = 0;
  
  public static final int act_face_detect_tips_multi_face = 0;
  
  public static final int act_face_detect_tips_native_live_failed = 0;
  
  public static final int act_face_detect_tips_net_live = 0;
  
  public static final int act_face_detect_tips_no_face = 0;
  
  public static final int act_face_detect_tips_nod_head = 0;
  
  public static final int act_face_detect_tips_normal = 0;
  
  public static final int act_face_detect_tips_not_shake = 0;
  
  public static final int act_face_detect_tips_open_mouth = 0;
  
  public static final int act_face_detect_tips_open_mouth_error = 0;
  
  public static final int act_face_detect_tips_out_of_box = 0;
  
  public static final int act_face_detect_tips_return_to_center = 0;
  
  public static final int act_face_detect_tips_shake_head = 0;
  
  public static final int act_face_detect_tips_shake_left_head = 0;
  
  public static final int act_face_detect_tips_shake_right_head = 0;
  
  public static final int act_face_detect_tips_too_bright = 0;
  
  public static final int act_face_detect_tips_too_close = 0;
  
  public static final int act_face_detect_tips_too_dark = 0;
  
  public static final int act_face_detect_tips_too_far = 0;
  
  public static final int act_face_detect_tips_too_fuzzy = 0;
  
  public static final int act_main_title = 0;
  
  public static final int act_result_detail_dialog_confirm = 0;
  
  public static final int act_result_detail_dialog_tips = 0;
  
  public static final int act_result_detail_dialog_title = 0;
  
  public static final int act_result_fail = 0;
  
  public static final int act_result_fail_tips = 0;
  
  public static final int act_result_html_point = 0;
  
  public static final int act_result_restart = 0;
  
  public static final int act_result_retry = 0;
  
  public static final int act_result_success = 0;
  
  public static final int act_result_success_detailed = 0;
  
  public static final int act_result_title = 0;
  
  public static final int act_tips_btn = 0;
  
  public static final int act_tips_btn_disable = 0;
  
  public static final int act_tips_info_action = 0;
  
  public static final int act_tips_info_aurora = 0;
  
  public static final int act_tips_info_silence = 0;
  
  public static final int act_tips_start = 0;
  
  public static final int act_tips_title_action = 0;
  
  public static final int act_tips_title_aurora = 0;
  
  public static final int act_tips_title_silence = 0;
  
  /**
   * action_selection_header follows every act_ name because, at the fourth character, the
   * underscore (95) sorts below i (105).
   */
  public static final int action_selection_header = 0;
  
  public static final int activate_failed_title = 0;
  
  public static final int activate_guide1 = 0;
  
  public static final int activate_guide2 = 0;
  
  public static final int activate_guide3 = 0;
  
  public static final int activate_help = 0;
  
  public static final int activate_know = 0;
  
  public static final int activate_negative = 0;
  
  public static final int activate_null_toast = 0;
  
  public static final int activate_positive = 0;
  
  public static final int activate_title = 0;
  
  public static final int alertErrorTitle = 0;
  
  public static final int alertPromptTitle = 0;
  
  public static final int allFunc = 0;
  
  public static final int always_finish_tips = 0;
  
  public static final int analysys_appkey = 0;
  
  public static final int androidx_startup = 0;
  
  /**
   * apk_not_exist comes before app_copy_right because k (107) sorts below p (112) at the third
   * character.
   */
  public static final int apk_not_exist = 0;
  
  public static final int app_copy_right = 0;
  
  /**
   * A name that is a prefix of another sorts first, so app_copy_right sits directly above
   * app_copy_right2.
   */
  public static final int app_copy_right2 = 0;
  
  public static final int app_finger_fail = 0;
  
  public static final int app_finger_print = 0;
  
  public static final int app_finger_success = 0;
  
  public static final int app_gesture_skip = 0;
  
  public static final int app_gesture_success = 0;
  
  public static final int app_name = 0;
  
  public static final int app_version = 0;
  
  public static final int authentication_result = 0;
  
  /**
   * axb_fido_FINGERPRINTCHANGE and axb_fido_Transaction_Title come before axb_fido_cancel because
   * uppercase F and T sort below lowercase c after the same prefix.
   */
  public static final int axb_fido_FINGERPRINTCHANGE = 0;
  
  public static final int axb_fido_Transaction_Title = 0;
  
  public static final int axb_fido_cancel = 0;
  
  public static final int axb_fido_dialog_cancel = 0;
  
  public static final int axb_fido_dialog_ok = 0;
  
  public static final int axb_fido_fingerprint_hint = 0;
  
  public static final int axb_fido_fingerprint_not_recognized = 0;
  
  public static final int axb_fido_fingerprint_success = 0;
  
  public static final int axb_fido_ok = 0;
  
  public static final int axb_fido_use_password = 0;
  
  public static final int back = 0;
  
  public static final int blink_eye = 0;
  
  public static final int blur_strategy_title = 0;
  
  public static final int blur_threshold_header = 0;
  
  public static final int bright_strategy_title = 0;
  
  /**
   * btnClose, btnRetry, btnSave and btnWaitMsg come before btn_enter because their uppercase
   * fourth characters (67 to 87) sort below the underscore (95).
   */
  public static final int btnClose = 0;
  
  public static final int btnRetry = 0;
  
  public static final int btnSave = 0;
  
  public static final int btnWaitMsg = 0;
  
  public static final int btn_enter = 0;
  
  /**
   * camera_hint_1 through camera_hint_3 come before camera_hint_rotate because digits (48 to 57)
   * sort below lowercase letters.
   */
  public static final int camera_hint_1 = 0;
  
  public static final int camera_hint_2 = 0;
  
  public static final int camera_hint_3 = 0;
  
  public static final int camera_hint_rotate = 0;
  
  public static final int cancel = 0;
  
  public static final int cancel_shutter = 0;
  
  public static final int cancel_success = 0;
  
  public static final int center_distance_strategy_title = 0;
  
  public static final int center_distance_threshold_header = 0;
  
  public static final int cert_load_error = 0;
  
  public static final int check_icon = 0;
  
  public static final int check_phone_fingerprint = 0;
  
  /**
   * checked_dialog follows check_phone_fingerprint because, after check, the underscore (95) sorts
   * below e (101).
   */
  public static final int checked_dialog = 0;
  
  public static final int close_face_strategy_title = 0;
  
  public static final int collect_check_fail = 0;
  
  public static final int collect_check_success = 0;
  
  public static final int collect_finish = 0;
  
  public static final int common_google_play_services_enable_button = 0;
  
  public static final int common_google_play_services_enable_text = 0;
  
  public static final int common_google_play_services_enable_title = 0;
  
  public static final int common_google_play_services_install_button = 0;
  
  public static final int common_google_play_services_install_text = 0;
  
  public static final int common_google_play_services_install_title = 0;
  
  public static final int common_google_play_services_notification_channel_name = 0;
  
  public static final int common_google_play_services_notification_ticker = 0;
  
  public static final int common_google_play_services_unknown_issue = 0;
  
  public static final int common_google_play_services_unsupported_text = 0;
  
  public static final int common_google_play_services_update_button = 0;
  
  public static final int common_google_play_services_update_text = 0;
  
  public static final int common_google_play_services_update_title = 0;
  
  public static final int common_google_play_services_updating_text = 0;
  
  public static final int common_google_play_services_wear_update_text = 0;
  
  public static final int common_group = 0;
  
  public static final int common_open_on_phone = 0;
  
  public static final int common_signin_button_text = 0;
  
  public static final int common_signin_button_text_long = 0;
  
  public static final int commu_fail_confirm_network = 0;
  
  public static final int commu_fail_retry = 0;
  
  public static final int commu_unknown_error = 0;
  
  public static final int configerror = 0;
  
  public static final int confirm = 0;
  
  public static final int connect_failed = 0;
  
  public static final int connect_failed_try = 0;
  
  public static final int connect_url_failed = 0;
  
  public static final int contacts_tip = 0;
  
  public static final int create_key_failed = 0;
  
  public static final int ctl_query_branch = 0;
  
  public static final int dark_bright_threshold_header = 0;
  
  public static final int dark_strategy_title = 0;
  
  public static final int data_format_incorrect = 0;
  
  public static final int data_type_error1 = 0;
  
  public static final int data_type_error2 = 0;
  
  public static final int debug_config_header = 0;
  
  public static final int delete_img_header = 0;
  
  public static final int denglu = 0;
  
  public static final int device_has_root_tips = 0;
  
  public static final int device_root_login_tips = 0;
  
  public static final int down_start = 0;
  
  public static final int download_done = 0;
  
  public static final int download_failed = 0;
  
  public static final int download_init_suc = 0;
  
  public static final int download_not_find_sdcard = 0;
  
  public static final int download_response_error = 0;
  
  public static final int download_sign_error = 0;
  
  public static final int encodeerror = 0;
  
  public static final int encrypt_param_illegal = 0;
  
  public static final int enter_message_filename = 0;
  
  public static final int error = 0;
  
  public static final int error_decode_noeffect = 0;
  
  public static final int expand_button_title = 0;
  
  public static final int external_storage_is_unavailable = 0;
  
  public static final int face_login = 0;
  
  public static final int face_verifying = 0;
  
  public static final int far_close_threshold_header = 0;
  
  public static final int far_face_strategy_title = 0;
  
  public static final int fcm_fallback_notification_channel_label = 0;
  
  public static final int file_could_not_be_saved = 0;
  
  public static final int file_download_suc = 0;
  
  public static final int file_not_exist = 0;
  
  public static final int file_save_failed = 0;
  
  public static final int finger_auth_failed = 0;
  
  public static final int fingerprint_has_changed_tips = 0;
  
  public static final int fingerprint_login = 0;
  
  public static final int fingerprint_login_tips = 0;
  
  public static final int fingerprint_user_occupied = 0;
  
  public static final int finish_cancel = 0;
  
  public static final int first_login = 0;
  
  public static final int flash_close = 0;
  
  public static final int flash_open = 0;
  
  public static final int forget_login_pwd = 0;
  
  public static final int forget_login_username = 0;
  
  public static final int format_file_is_saved_to = 0;
  
  public static final int format_message_filename = 0;
  
  public static final int gallery = 0;
  
  public static final int gcm_defaultSenderId = 0;
  
  public static final int gesture_login = 0;
  
  public static final int google_api_key = 0;
  
  public static final int google_app_id = 0;
  
  public static final int google_crash_reporting_api_key = 0;
  
  public static final int google_storage_bucket = 0;
  
  public static final int gtasm_name = 0;
  
  public static final int gtasm_next_enroll_your_face = 0;
  
  public static final int gtasm_next_verify_your_finger = 0;
  
  public static final int gtasm_notif_can_not_init_pkcs11 = 0;
  
  public static final int gtasm_notif_device_credential_na = 0;
  
  public static final int gtasm_notif_fingerlogin_na = 0;
  
  public static final int gtasm_notif_screen_lock_not_set = 0;
  
  public static final int gtasm_notif_trial_expired = 0;
  
  public static final int has_logon = 0;
  
  public static final int header_city_default = 0;
  
  public static final int illegal_url = 0;
  
  public static final int information_tips = 0;
  
  public static final int initerror = 0;
  
  public static final int input_before_lockpattern_intro_header = 0;
  
  public static final int input_five_error = 0;
  
  public static final int input_guest_password = 0;
  
  public static final int interrupt_strategy_header = 0;
  
  public static final int is_allow_change_face = 0;
  
  public static final int is_allow_nod_while_blink_mouth = 0;
  
  public static final int is_allow_shake_while_blink_mouth = 0;
  
  public static final int is_allow_shake_while_nod = 0;
  
  public static final int is_close_face_login = 0;
  
  public static final int is_close_finger_login = 0;
  
  public static final int is_close_gesture_login = 0;
  
  public static final int is_feature_compare = 0;
  
  public static final int is_multi_frame_live = 0;
  
  public static final int is_open_finger_login = 0;
  
  public static final int is_open_gesture_login = 0;
  
  /**
   * The isprint_ names follow all is_ names because, at the third character, the underscore (95)
   * sorts below p (112).
   */
  public static final int isprint_biometric_cancel = 0;
  
  public static final int isprint_biometric_description = 0;
  
  public static final int isprint_biometric_subtitle = 0;
  
  public static final int isprint_biometric_title = 0;
  
  public static final int isprint_finger_cancel = 0;
  
  public static final int isprint_finger_hintmsg = 0;
  
  public static final int isprint_fingerprint_failed = 0;
  
  public static final int isprint_fingerprint_success = 0;
  
  public static final int keywarn = 0;
  
  public static final int last_login = 0;
  
  public static final int launchFailedMsg = 0;
  
  public static final int license_failed = 0;
  
  public static final int light_live = 0;
  
  public static final int live_strategy_header = 0;
  
  public static final int loading = 0;
  
  public static final int local_auth_app_key = 0;
  
  public static final int local_auth_app_secret = 0;
  
  public static final int lockpattern_need_to_confirm = 0;
  
  public static final int lockpattern_need_to_unlock_wrong = 0;
  
  public static final int lockpattern_recording_incorrect_too_short = 0;
  
  public static final int lockpattern_recording_inprogress = 0;
  
  public static final int lockpattern_recording_intro_header = 0;
  
  public static final int lockscreen_access_pattern_cell_added = 0;
  
  public static final int lockscreen_access_pattern_cleared = 0;
  
  public static final int lockscreen_access_pattern_detected = 0;
  
  public static final int lockscreen_access_pattern_start = 0;
  
  public static final int lockscreen_ci = 0;
  
  public static final int lockscreen_gesture_skip = 0;
  
  public static final int lockscreen_pwnoright = 0;
  
  public static final int lockscreen_setps_forget = 0;
  
  public static final int lockscreen_setps_otheruser = 0;
  
  public static final int lockscreen_setps_sucess = 0;
  
  public static final int lockscreen_skip_confirm = 0;
  
  public static final int lockscreen_tips_common = 0;
  
  public static final int login_account_error_tip = 0;
  
  public static final int login_account_hint = 0;
  
  public static final int login_account_length_tip = 0;
  
  public static final int login_agreement = 0;
  
  public static final int login_click_fingerprint = 0;
  
  public static final int login_click_set_fingerprint = 0;
  
  public static final int login_code_login_type = 0;
  
  public static final int login_fingerprint = 0;
  
  public static final int login_first = 0;
  
  public static final int login_forget_password = 0;
  
  public static final int login_forget_pwd = 0;
  
  public static final int login_get = 0;
  
  public static final int login_greeting = 0;
  
  public static final int login_history_removed = 0;
  
  public static final int login_input_again = 0;
  
  public static final int login_input_code = 0;
  
  public static final int login_more = 0;
  
  public static final int login_no_password = 0;
  
  public static final int login_no_username = 0;
  
  public static final int login_now = 0;
  
  public static final int login_or_register = 0;
  
  public static final int login_request_param_error = 0;
  
  public static final int login_set_fingerprint = 0;
  
  public static final int login_set_fingerprint_type = 0;
  
  public static final int login_sms = 0;
  
  public static final int login_switch_register_account = 0;
  
  public static final int login_title = 0;
  
  public static final int login_welcome = 0;
  
  public static final int login_welcome_v4 = 0;
  
  public static final int logout_info = 0;
  
  public static final int main_biz = 0;
  
  public static final int main_cal = 0;
  
  public static final int main_home = 0;
  
  public static final int main_info = 0;
  
  public static final int main_mine = 0;
  
  public static final int manage_grid = 0;
  
  public static final int maps_api_key = 0;
  
  public static final int menu_back = 0;
  
  public static final int mine_lastload = 0;
  
  public static final int mine_level = 0;
  
  public static final int mine_remark = 0;
  
  public static final int mobile_no = 0;
  
  public static final int need_add_grid = 0;
  
  public static final int need_add_grid2 = 0;
  
  public static final int need_add_grid3 = 0;
  
  public static final int need_add_min_grid = 0;
  
  public static final int neterror = 0;
  
  public static final int new_fingerprint_enrolled_description = 0;
  
  public static final int nfc_auth = 0;
  
  /**
   * The run no, no_window, nod_head, none_login_history shows both ordering rules at once: the
   * bare prefix comes first, then the third characters order as underscore (95), d (100), n (110).
   */
  public static final int no = 0;
  
  public static final int no_window = 0;
  
  public static final int nod_head = 0;
  
  public static final int none_login_history = 0;
  
  public static final int none_support_interface = 0;
  
  public static final int none_word = 0;
  
  public static final int not_support_action = 0;
  
  public static final int ok = 0;
  
  public static final int onevone_strategy_header = 0;
  
  public static final int open_mouth = 0;
  
  public static final int other_login_type = 0;
  
  public static final int other_theme_not_found = 0;
  
  public static final int out_later = 0;
  
  public static final int paocr_response_a = 0;
  
  public static final int paocr_response_c = 0;
  
  public static final int param_sign_failed = 0;
  
  public static final int password_description = 0;
  
  public static final int password_login = 0;
  
  public static final int password_min_length = 0;
  
  public static final int paymentGroup = 0;
  
  public static final int permission_bluetooth_connect = 0;
  
  public static final int permission_bluetooth_scan = 0;
  
  public static final int permission_btn_next = 0;
  
  public static final int permission_calendar = 0;
  
  public static final int permission_camera = 0;
  
  public static final int permission_cancel = 0;
  
  public static final int permission_common_description_bluetooth = 0;
  
  public static final int permission_common_description_calendar = 0;
  
  public static final int permission_common_description_camera = 0;
  
  public static final int permission_common_description_contacts = 0;
  
  public static final int permission_common_description_location = 0;
  
  public static final int permission_common_description_not_sure = 0;
  
  public static final int permission_common_description_phone_state = 0;
  
  public static final int permission_common_description_record_audio = 0;
  
  public static final int permission_common_description_storage = 0;
  
  public static final int permission_common_tip = 0;
  
  public static final int permission_contacts = 0;
  
  public static final int permission_denied = 0;
  
  public static final int permission_denied_with_naac = 0;
  
  public static final int permission_deny = 0;
  
  public static final int permission_dialog_msg = 0;
  
  public static final int permission_dialog_title = 0;
  
  public static final int permission_ensure = 0;
  
  public static final int permission_go_to_setting = 0;
  
  public static final int permission_location = 0;
  
  public static final int permission_name_calendar = 0;
  
  public static final int permission_name_camera = 0;
  
  public static final int permission_name_contacts = 0;
  
  public static final int permission_name_location = 0;
  
  public static final int permission_name_microphone = 0;
  
  public static final int permission_name_phone = 0;
  
  public static final int permission_name_sensors = 0;
  
  public static final int permission_name_sms = 0;
  
  public static final int permission_name_storage = 0;
  
  public static final int permission_phone_state = 0;
  
  public static final int permission_read_media = 0;
  
  public static final int permission_record_audio = 0;
  
  public static final int permission_reject = 0;
  
  public static final int permission_send_sms = 0;
  
  public static final int permission_storage = 0;
  
  public static final int permission_tips1 = 0;
  
  public static final int permission_title = 0;
  
  public static final int pitch_strategy_title = 0;
  
  public static final int pleaseLoginFirst = 0;
  
  public static final int privacy_msg = 0;
  
  public static final int progressing = 0;
  
  public static final int project_id = 0;
  
  public static final int protocol_not_support = 0;
  
  public static final int qrscan_collection = 0;
  
  public static final int qrscan_qr = 0;
  
  public static final int qrscan_qrcode = 0;
  
  public static final int qrscan_scan = 0;
  
  public static final int qrscan_tip1 = 0;
  
  public static final int qrscan_tip2 = 0;
  
  public static final int quit = 0;
  
  public static final int record_too_long = 0;
  
  public static final int record_too_short = 0;
  
  public static final int remind_later = 0;
  
  public static final int reminder_terms = 0;
  
  public static final int reminder_tips = 0;
  
  public static final int remove = 0;
  
  public static final int request_data_error = 0;
  
  public static final int request_error1 = 0;
  
  public static final int request_error2 = 0;
  
  public static final int request_method_not_support = 0;
  
  public static final int reset_guest_tips = 0;
  
  public static final int reset_header = 0;
  
  public static final int reset_your_lockpattern = 0;
  
  public static final int response_data_error_retry = 0;
  
  public static final int response_data_parse_error_retry = 0;
  
  public static final int response_data_read_error_retry = 0;
  
  public static final int response_error00 = 0;
  
  public static final int response_error01 = 0;
  
  public static final int result_faded_head_text = 0;
  
  public static final int result_grating_text = 0;
  
  public static final int result_hologram_text = 0;
  
  public static final int result_ink_text = 0;
  
  public static final int retry_finger_print = 0;
  
  public static final int roll_strategy_title = 0;
  
  public static final int root_warn = 0;
  
  public static final int save_file_failed = 0;
  
  public static final int save_gallery_success = 0;
  
  public static final int save_grid_failed = 0;
  
  public static final int save_grid_ornot = 0;
  
  public static final int save_success = 0;
  
  public static final int scan_tip = 0;
  
  public static final int search_menu_title = 0;
  
  public static final int select_available_authenticator = 0;
  
  public static final int select_login_type = 0;
  
  public static final int select_login_user = 0;
  
  public static final int select_pics = 0;
  
  public static final int self_account = 0;
  
  public static final int server_data_error = 0;
  
  public static final int servicedesc = 0;
  
  public static final int set_gesture_password = 0;
  
  public static final int setting = 0;
  
  public static final int setting_now = 0;
  
  public static final int setup_now = 0;
  
  public static final int shake_head = 0;
  
  public static final int share_goods = 0;
  
  public static final int signup_account = 0;
  
  public static final int signup_card_has = 0;
  
  public static final int signup_card_no = 0;
  
  public static final int signup_mobile = 0;
  
  public static final int signup_now = 0;
  
  public static final int signup_open = 0;
  
  public static final int signup_sign = 0;
  
  public static final int skip_splash = 0;
  
  public static final int social_cancel = 0;
  
  public static final int social_dialog_cancel = 0;
  
  public static final int social_failed = 0;
  
  public static final int social_share_to = 0;
  
  public static final int social_share_wechat = 0;
  
  public static final int social_share_wechat_timeline = 0;
  
  public static final int social_share_weibo = 0;
  
  public static final int social_success = 0;
  
  public static final int social_weibo_unSurport = 0;
  
  public static final int social_weixin_unSurport = 0;
  
  public static final int speak_over = 0;
  
  public static final int splash_declaration = 0;
  
  public static final int splash_version = 0;
  
  public static final int status_bar_notification_info_overflow = 0;
  
  public static final int string_amap_app_name = 0;
  
  public static final int string_amap_app_pkg_name = 0;
  
  public static final int string_auto_logout_phase1 = 0;
  
  public static final int string_auto_logout_phase2 = 0;
  
  public static final int string_baidu_app_name = 0;
  
  public static final int string_baidu_app_pkg_name = 0;
  
  public static final int string_choose_map_app = 0;
  
  public static final int string_confirm = 0;
  
  public static final int string_continue = 0;
  
  public static final int string_cyb_bank_login_tip2 = 0;
  
  public static final int string_cyb_bank_login_tip3 = 0;
  
  public static final int string_cyb_bank_terms = 0;
  
  public static final int string_cyb_bank_terms_htm_name = 0;
  
  public static final int string_cyb_not_allow_login = 0;
  
  public static final int string_cyb_root_warn = 0;
  
  public static final int string_cyb_timeout_desc2 = 0;
  
  public static final int string_device_brand_not_trusted = 0;
  
  public static final int string_face_detect_fail = 0;
  
  public static final int string_face_detect_fail_result = 0;
  
  public static final int string_finger_auth_failed_desc = 0;
  
  public static final int string_firsttime_service_not_available = 0;
  
  public static final int string_generate_otp_failed_desc = 0;
  
  public static final int string_google_app_name = 0;
  
  public static final int string_google_app_pkg_name = 0;
  
  public static final int string_leave_app = 0;
  
  public static final int string_login_permission_reject_tip = 0;
  
  public static final int string_logout_now = 0;
  
  public static final int string_malware_scan_result_content = 0;
  
  public static final int string_malware_scan_result_title = 0;
  
  public static final int string_map_app_not_available = 0;
  
  public static final int string_permission_list_confirm = 0;
  
  public static final int string_permission_list_desc = 0;
  
  public static final int string_permission_list_reject = 0;
  
  public static final int string_permission_list_title = 0;
  
  public static final int string_permission_phone_state = 0;
  
  public static final int string_permission_weather = 0;
  
  public static final int string_photo_permission_for_image = 0;
  
  public static final int string_photo_permission_for_image_warning = 0;
  
  public static final int string_qrscan_tips = 0;
  
  public static final int string_read_splash_terms = 0;
  
  public static final int string_read_write_permission_for_image = 0;
  
  public static final int string_read_write_permission_for_image_warning = 0;
  
  public static final int string_request_camera_permission_failed = 0;
  
  public static final int string_splash_accept = 0;
  
  public static final int string_tencent_app_name = 0;
  
  public static final int string_tencent_app_pkg_name = 0;
  
  public static final int string_untrusted_scan_result_content1 = 0;
  
  public static final int string_untrusted_scan_result_content2 = 0;
  
  public static final int string_untrusted_scan_result_title = 0;
  
  public static final int summary_collapsed_preference_list = 0;
  
  public static final int switch_account = 0;
  
  public static final int switch_background_tips = 0;
  
  public static final int switch_login_type = 0;
  
  public static final int switch_test_user = 0;
  
  public static final int switch_test_user2 = 0;
  
  public static final int switch_user = 0;
  
  public static final int sync_key_failed = 0;
  
  public static final int sync_user_failed = 0;
  
  public static final int take_photo = 0;
  
  public static final int templet_login_error_try = 0;
  
  public static final int templet_login_invalided = 0;
  
  public static final int theme_not_found = 0;
  
  /**
   * time1 and time2 come before tip because the third characters compare m (109) below p (112),
   * regardless of the trailing digits.
   */
  public static final int time1 = 0;
  
  public static final int time2 = 0;
  
  /**
   * tip is a prefix of every tip_ name that follows it, so it takes the first place among them.
   */
  public static final int tip = 0;
  
  public static final int tip_auth_failure = 0;
  
  public static final int tip_blur_all = 0;
  
  public static final int tip_far_out = 0;
  
  public static final int tip_flare = 0;
  
  public static final int tip_gray = 0;
  
  public static final int tip_invalid_card = 0;
  
  public static final int tip_margin = 0;
  
  public static final int tip_padding = 0;
  
  public static final int tip_permission_deny = 0;
  
  public static final int tip_sdk_init_failure = 0;
  
  public static final int tip_sdk_init_success = 0;
  
  public static final int tip_titile = 0;
  
  public static final int tip_too_bright = 0;
  
  public static final int tip_too_dark = 0;
  
  public static final int tip_vertex = 0;
  
  public static final int title_activity_settings = 0;
  
  public static final int title_user_account = 0;
  
  public static final int title_user_pwd = 0;
  
  public static final int title_verification_code = 0;
  
  public static final int toolbar_back = 0;
  
  public static final int total_time1 = 0;
  
  public static final int total_time2 = 0;
  
  public static final int try_again = 0;
  
  public static final int txt_app = 0;
  
  public static final int txt_company = 0;
  
  public static final int txt_copyright = 0;
  
  public static final int typein_login_pwd = 0;
  
  public static final int typein_login_yzm = 0;
  
  public static final int typein_signup_mobile = 0;
  
  public static final int uaf_client_vendor = 0;
  
  public static final int uaf_client_version = 0;
  
  public static final int update = 0;
  
  public static final int update_connecting = 0;
  
  public static final int update_cur_version = 0;
  
  public static final int update_downloading = 0;
  
  public static final int update_error = 0;
  
  public static final int update_file_check_failed = 0;
  
  public static final int update_install_failed = 0;
  
  public static final int update_menu_failed = 0;
  
  /**
   * update_new_version comes before update_newest because, after update_new, the underscore (95)
   * sorts below e (101).
   */
  public static final int update_new_version = 0;
  
  public static final int update_newest = 0;
  
  public static final int update_nexttime = 0;
  
  public static final int update_notip = 0;
  
  public static final int update_now = 0;
  
  public static final int update_resource_check_failed = 0;
  
  public static final int update_response_disaccord = 0;
  
  public static final int update_rightnow = 0;
  
  public static final int update_tip = 0;
  
  public static final int update_title = 0;
  
  public static final int update_try_browser = 0;
  
  public static final int update_unzip_failed = 0;
  
  public static final int use_fingerprint_in_future = 0;
  
  public static final int use_fingerprint_to_authenticate_key = 0;
  
  /**
   * use_pwd_login comes before user_name for the same reason: the underscore (95) sorts below r
   * (114) at the fourth character.
   */
  public static final int use_pwd_login = 0;
  
  public static final int user_name = 0;
  
  public static final int v7_preference_off = 0;
  
  public static final int v7_preference_on = 0;
  
  /**
   * v7_preference_off and v7_preference_on sort ahead of version_switch because the digit 7 (55)
   * falls below e (101).
   */
  public static final int version_switch = 0;
  
  public static final int view_logs = 0;
  
  public static final int voice_collect_hint = 0;
  
  public static final int wait_connecting = 0;
  
  public static final int waiting = 0;
  
  public static final int waiting_for_active = 0;
  
  /**
   * Within the warning_dialog_ names, the aurora_ entries come before the auth_ entries because r
   * (114) sorts below t (116) at the third letter of the suffix.
   */
  public static final int warning_dialog_action_error_tips = 0;
  
  public static final int warning_dialog_attack_tips = 0;
  
  public static final int warning_dialog_aurora_data_invalid_tips = 0;
  
  public static final int warning_dialog_aurora_error_tips = 0;
  
  public static final int warning_dialog_auth_failed_tips = 0;
  
  public static final int warning_dialog_auth_illegal_tips = 0;
  
  public static final int warning_dialog_back_to_retry = 0;
  
  public static final int warning_dialog_biap_network_error = 0;
  
  public static final int warning_dialog_camera_error = 0;
  
  public static final int warning_dialog_cancel = 0;
  
  public static final int warning_dialog_confirm = 0;
  
  public static final int warning_dialog_detect_timeout_tips = 0;
  
  public static final int warning_dialog_exit = 0;
  
  public static final int warning_dialog_exit_tips = 0;
  
  public static final int warning_dialog_exit_title = 0;
  
  public static final int warning_dialog_illegal_title = 0;
  
  public static final int warning_dialog_retry = 0;
  
  public static final int warning_dialog_sdk_init_failed_tips = 0;
  
  public static final int warning_dialog_splice_error_tips = 0;
  
  public static final int warning_dialog_timeout_title = 0;
  
  public static final int warning_dialog_tips_title = 0;
  
  public static final int warning_dialog_unalive_tips = 0;
  
  public static final int warntitle = 0;
  
  public static final int weibo_appid = 0;
  
  public static final int wx_appid = 0;
  
  public static final int xib_reminder_terms = 0;
  
  public static final int xib_reminder_tips = 0;
  
  public static final int yaw_strategy_title = 0;
  
  public static final int yes = 0;
  
  /**
   * This is the last field declaration. Java runs static field initializers and static blocks in
   * textual order, so every field already holds its declared 0 by the time the static block below
   * calls StringTable.load.
   */
  public static final int yrp_threshold_header = 0;
  
  static {
    // Resource ids are filled in at runtime by the loader
    StringTable.load(R$string.class, 24);
  }
  
  /**
   * Because this constructor is private, no code outside the class can create an instance, and
   * nothing inside does, so the fields are only reached through the class name.
   */
  private R$string() {}
}
