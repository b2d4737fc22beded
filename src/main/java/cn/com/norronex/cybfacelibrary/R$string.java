/*
 * Holds a long list of named int fields, each of which ends up as 0, and registers the class with
 * StringTable when the class is initialized. Most fields are constant variables with a 0
 * initializer, so javac copies 0 into every place that reads them. A smaller set is declared blank
 * and gets 0 inside the static block. Reading one of those blank fields is what makes the JVM
 * initialize the class, and that runs the registration. There is no state besides these fields and
 * no method logic; the static block runs once per class loader.
 */
package cn.com.norronex.cybfacelibrary;

import app.license.StringTable;

/**
 * Being final and having only a private constructor, the class can have no subclasses and no
 * instances, so all use goes through the static fields. Its binary name is the one a nested class
 * string inside a class R would get. Both therefore cannot exist in this package, because they
 * would compile to the same class file.
 */
public final class R$string
{
  /**
   * Every field written as static final int name = 0 is a constant variable. javac puts the
   * literal 0 into each caller, so a read such as int id = R$string.Cupcard never loads or
   * initializes this class. A caller also keeps the 0 it was compiled with until that caller is
   * recompiled, even if the value here is changed.
   */
  public static final int Cupcard = 0;
  public static final int HUDUnkownError = 0;
  public static final int PPSE = 0;
  /**
   * All these fields hold 0, so they cannot be told apart by value. For example,
   * R$string.abc_capital_off == R$string.abc_capital_on evaluates to 0 == 0, which is true.
   * Putting both into a map as keys leaves one entry, with the second put replacing the first.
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
  public static final int abc_search_hint = 0;
  public static final int abc_searchview_description_clear = 0;
  public static final int abc_searchview_description_query = 0;
  public static final int abc_searchview_description_search = 0;
  public static final int abc_searchview_description_submit = 0;
  public static final int abc_searchview_description_voice = 0;
  public static final int abc_shareactionprovider_share_with = 0;
  public static final int abc_shareactionprovider_share_with_application = 0;
  public static final int abc_toolbar_collapse_description = 0;
  /**
   * Declaration order has no effect on the constant fields, because each one gets its value from
   * its own literal. A new constant can go anywhere in the list without changing any other value.
   */
  public static final int account_dynamic_pwd = 0;
  public static final int act_agreement_all = 0;
  public static final int act_agreement_btn = 0;
  public static final int act_agreement_end = 0;
  public static final int act_agreement_intro = 0;
  public static final int act_agreement_middle = 0;
  public static final int act_agreement_pre = 0;
  public static final int act_agreement_tip = 0;
  /**
   * With no initializer, this field is not a constant variable. A read of it compiles to a real
   * static field access, which makes the JVM initialize the class first: the static block runs,
   * the registration call happens, and then 0 is returned. Java's definite-assignment rules
   * require exactly one assignment to it in the static block, or the class does not compile.
   */
  public static final int act_face_detect_billing_net_failed;
  public static final int act_face_detect_blink_success = 0;
  public static final int act_face_detect_camera_permission = 0;
  public static final int act_face_detect_live_net_failed = 0;
  public static final int act_face_detect_mouth_success = 0;
  public static final int act_face_detect_native_live_failed = 0;
  public static final int act_face_detect_net_live_failed = 0;
  /**
   * Because this field is not a constant expression, it cannot be used as a case label. The
   * compiler rejects case R$string.act_face_detect_net_token_invaild, so code that tests it has to
   * use an if comparison instead.
   */
  public static final int act_face_detect_net_token_invaild;
  public static final int act_face_detect_nod_success = 0;
  public static final int act_face_detect_shake_success = 0;
  /**
   * The fields on either side of this one, act_face_detect_tips_aurora_live_collect_end and the
   * others, are constants, but this one is blank. Whether a read initializes the class depends
   * only on how each field is declared, not on its name or prefix.
   */
  public static final int act_face_detect_tips_aurora;
  public static final int act_face_detect_tips_aurora_live_collect_end = 0;
  public static final int act_face_detect_tips_aurora_live_done = 0;
  public static final int act_face_detect_tips_aurora_live_failed = 0;
  public static final int act_face_detect_tips_billing = 0;
  /**
   * Until the static block reaches its assignment, this field holds the JVM default of 0, and the
   * block then writes 0. A reader therefore sees 0 at every moment. That includes code running on
   * the initializing thread before the assignment, such as a read that happens during a nested
   * initialization.
   */
  public static final int act_face_detect_tips_blink_eye;
  public static final int act_face_detect_tips_center_no_face_error;
  public static final int act_face_detect_tips_close_eye_error;
  public static final int act_face_detect_tips_collect_done = 0;
  public static final int act_face_detect_tips_confidence_mouth = 0;
  public static final int act_face_detect_tips_cover_chin;
  public static final int act_face_detect_tips_cover_eye;
  public static final int act_face_detect_tips_cover_face;
  public static final int act_face_detect_tips_cover_mouth;
  public static final int act_face_detect_tips_cover_nose;
  /**
   * A switch with both case R$string.act_face_detect_tips_face_illegal and case
   * R$string.act_face_detect_tips_feature_attack does not compile. Both labels fold to 0, and
   * duplicate case labels are a compile error, so at most one of these constants can appear in any
   * single switch.
   */
  public static final int act_face_detect_tips_face_illegal = 0;
  public static final int act_face_detect_tips_face_pitch_down;
  public static final int act_face_detect_tips_face_pitch_up;
  public static final int act_face_detect_tips_face_roll_left;
  public static final int act_face_detect_tips_face_roll_right;
  public static final int act_face_detect_tips_face_yaw_left;
  public static final int act_face_detect_tips_face_yaw_right;
  public static final int act_face_detect_tips_feature_attack = 0;
  public static final int act_face_detect_tips_gravity_pose_error;
  public static final int act_face_detect_tips_multi_face;
  public static final int act_face_detect_tips_native_live_failed = 0;
  /**
   * If one thread reads this blank field while another thread is still initializing the class, the
   * JVM makes the reader wait until the static block, including the registration call, has
   * finished. It then returns 0. Registration is therefore finished before any blank field is
   * read.
   */
  public static final int act_face_detect_tips_net_live;
  public static final int act_face_detect_tips_no_face;
  public static final int act_face_detect_tips_nod_head;
  public static final int act_face_detect_tips_normal;
  public static final int act_face_detect_tips_not_shake = 0;
  public static final int act_face_detect_tips_open_mouth;
  public static final int act_face_detect_tips_open_mouth_error;
  public static final int act_face_detect_tips_out_of_box = 0;
  public static final int act_face_detect_tips_return_to_center = 0;
  public static final int act_face_detect_tips_shake_head;
  public static final int act_face_detect_tips_shake_left_head = 0;
  public static final int act_face_detect_tips_shake_right_head = 0;
  public static final int act_face_detect_tips_too_bright;
  public static final int act_face_detect_tips_too_close;
  public static final int act_face_detect_tips_too_dark;
  public static final int act_face_detect_tips_too_far;
  public static final int act_face_detect_tips_too_fuzzy;
  /**
   * Constant fields such as this one can be used where Java needs a constant expression, for
   * example as annotation element values or case labels. The blank fields cannot be used there.
   */
  public static final int act_main_title = 0;
  /**
   * This run of act_result fields is blank, and each one has its assignment in the static block.
   * Reading any of them from outside the class causes initialization the first time it happens.
   */
  public static final int act_result_detail_dialog_confirm;
  public static final int act_result_detail_dialog_tips;
  public static final int act_result_detail_dialog_title;
  public static final int act_result_fail;
  public static final int act_result_fail_tips;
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
  public static final int action_selection_header = 0;
  /**
   * Expressions built from constant fields are folded at compile time. For example,
   * R$string.activate_title + 1 compiles to the literal 1, and no field access happens at runtime.
   */
  public static final int activate_failed_title = 0;
  public static final int activate_know = 0;
  public static final int activate_negative = 0;
  public static final int activate_null_toast = 0;
  public static final int activate_positive = 0;
  public static final int activate_title = 0;
  public static final int alertErrorTitle = 0;
  public static final int alertPromptTitle = 0;
  public static final int allFunc = 0;
  public static final int always_finish_tips = 0;
  public static final int apk_not_exist = 0;
  public static final int app_copy_right = 0;
  public static final int app_finger_fail = 0;
  public static final int app_finger_print = 0;
  public static final int app_finger_success = 0;
  public static final int app_gesture_skip = 0;
  public static final int app_gesture_success = 0;
  public static final int app_name = 0;
  public static final int app_version = 0;
  public static final int back = 0;
  public static final int blink_eye = 0;
  public static final int blur_strategy_title = 0;
  public static final int blur_threshold_header = 0;
  public static final int bright_strategy_title = 0;
  public static final int btnClose = 0;
  public static final int btnRetry = 0;
  public static final int btnSave = 0;
  public static final int btnWaitMsg = 0;
  public static final int cancel = 0;
  public static final int cancel_success = 0;
  public static final int center_distance_strategy_title = 0;
  public static final int center_distance_threshold_header = 0;
  public static final int cert_load_error = 0;
  public static final int check_icon = 0;
  public static final int check_phone_fingerprint = 0;
  public static final int checked_dialog = 0;
  public static final int close_face_strategy_title = 0;
  public static final int collect_check_fail = 0;
  public static final int collect_check_success = 0;
  public static final int collect_finish = 0;
  public static final int common_group = 0;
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
  /**
   * encodeerror is a blank field among constant neighbours. Its one assignment is in the static
   * block, next to the assignments of the warning_dialog fields.
   */
  public static final int encodeerror;
  /**
   * From here the fields are constants again, so reading them does not trigger class
   * initialization or registration.
   */
  public static final int encrypt_param_illegal = 0;
  public static final int error = 0;
  public static final int error_decode_noeffect = 0;
  public static final int expand_button_title = 0;
  public static final int face_login = 0;
  public static final int face_verifying = 0;
  public static final int far_close_threshold_header = 0;
  public static final int far_face_strategy_title = 0;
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
  public static final int gesture_login = 0;
  public static final int has_logon = 0;
  public static final int header_city_default = 0;
  public static final int illegal_url = 0;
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
  public static final int keywarn = 0;
  public static final int last_login = 0;
  public static final int launchFailedMsg = 0;
  public static final int light_live = 0;
  public static final int live_strategy_header = 0;
  public static final int loading = 0;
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
  public static final int login_first = 0;
  public static final int login_forget_password = 0;
  public static final int login_forget_pwd = 0;
  public static final int login_get = 0;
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
  public static final int mine_lastload = 0;
  public static final int mine_level = 0;
  public static final int mine_remark = 0;
  public static final int mobile_no = 0;
  public static final int need_add_grid = 0;
  public static final int need_add_grid2 = 0;
  public static final int need_add_grid3 = 0;
  public static final int need_add_min_grid = 0;
  public static final int neterror = 0;
  public static final int no = 0;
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
  public static final int param_sign_failed = 0;
  public static final int password_login = 0;
  public static final int password_min_length = 0;
  public static final int paymentGroup = 0;
  /**
   * Every permission field is 0 like the rest. Two different permission names used as keys, for
   * example in a set, collapse into one element.
   */
  public static final int permission_bluetooth_connect = 0;
  public static final int permission_bluetooth_scan = 0;
  public static final int permission_btn_next = 0;
  public static final int permission_camera = 0;
  public static final int permission_cancel = 0;
  public static final int permission_common_description_bluetooth = 0;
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
  public static final int progressing = 0;
  public static final int protocol_not_support = 0;
  public static final int quit = 0;
  public static final int record_too_long = 0;
  public static final int record_too_short = 0;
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
  public static final int select_login_type = 0;
  public static final int select_login_user = 0;
  public static final int select_pics = 0;
  public static final int self_account = 0;
  public static final int server_data_error = 0;
  public static final int servicedesc = 0;
  public static final int set_gesture_password = 0;
  public static final int setting = 0;
  public static final int setting_now = 0;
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
  public static final int status_bar_notification_info_overflow = 0;
  public static final int string_confirm = 0;
  public static final int string_face_detect_fail = 0;
  public static final int string_face_detect_fail_result = 0;
  public static final int string_permission_list_confirm = 0;
  public static final int string_permission_list_desc = 0;
  public static final int string_permission_list_reject = 0;
  public static final int string_permission_list_title = 0;
  public static final int string_permission_phone_state = 0;
  public static final int string_permission_weather = 0;
  public static final int string_photo_permission_for_image = 0;
  public static final int string_photo_permission_for_image_warning = 0;
  public static final int string_read_write_permission_for_image = 0;
  public static final int string_read_write_permission_for_image_warning = 0;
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
  public static final int time1 = 0;
  public static final int time2 = 0;
  public static final int tip = 0;
  public static final int title_activity_settings = 0;
  public static final int toolbar_back = 0;
  public static final int total_time1 = 0;
  public static final int total_time2 = 0;
  public static final int try_again = 0;
  public static final int txt_copyright = 0;
  public static final int typein_login_pwd = 0;
  public static final int typein_login_yzm = 0;
  public static final int typein_signup_mobile = 0;
  public static final int update = 0;
  public static final int update_connecting = 0;
  public static final int update_cur_version = 0;
  public static final int update_downloading = 0;
  public static final int update_error = 0;
  public static final int update_file_check_failed = 0;
  public static final int update_install_failed = 0;
  public static final int update_menu_failed = 0;
  public static final int update_new_version = 0;
  public static final int update_newest = 0;
  public static final int update_nexttime = 0;
  public static final int update_notip = 0;
  public static final int update_resource_check_failed = 0;
  public static final int update_response_disaccord = 0;
  public static final int update_rightnow = 0;
  public static final int update_tip = 0;
  public static final int update_title = 0;
  public static final int update_try_browser = 0;
  public static final int update_unzip_failed = 0;
  public static final int use_pwd_login = 0;
  public static final int user_name = 0;
  public static final int v7_preference_off = 0;
  public static final int v7_preference_on = 0;
  public static final int version_switch = 0;
  public static final int view_logs = 0;
  public static final int voice_collect_hint = 0;
  public static final int wait_connecting = 0;
  public static final int waiting = 0;
  public static final int waiting_for_active = 0;
  /**
   * All warning_dialog fields through warning_dialog_unalive_tips are blank. A read of any one of
   * them is enough to initialize the class and run the registration.
   */
  public static final int warning_dialog_action_error_tips;
  public static final int warning_dialog_attack_tips;
  public static final int warning_dialog_aurora_data_invalid_tips;
  public static final int warning_dialog_aurora_error_tips;
  public static final int warning_dialog_auth_failed_tips;
  public static final int warning_dialog_auth_illegal_tips;
  public static final int warning_dialog_back_to_retry;
  public static final int warning_dialog_biap_network_error;
  public static final int warning_dialog_camera_error;
  public static final int warning_dialog_cancel;
  public static final int warning_dialog_confirm;
  public static final int warning_dialog_detect_timeout_tips;
  public static final int warning_dialog_exit;
  public static final int warning_dialog_exit_tips;
  public static final int warning_dialog_exit_title;
  public static final int warning_dialog_illegal_title;
  public static final int warning_dialog_retry;
  public static final int warning_dialog_sdk_init_failed_tips;
  public static final int warning_dialog_splice_error_tips;
  public static final int warning_dialog_timeout_title;
  public static final int warning_dialog_tips_title;
  public static final int warning_dialog_unalive_tips;
  /**
   * The remaining fields through yrp_threshold_header are constants with a 0 initializer, so
   * reading them does not initialize the class.
   */
  public static final int warntitle = 0;
  public static final int weibo_appid = 0;
  public static final int wx_appid = 0;
  public static final int xib_reminder_terms = 0;
  public static final int xib_reminder_tips = 0;
  public static final int yaw_strategy_title = 0;
  public static final int yes = 0;
  public static final int yrp_threshold_header = 0;

  /**
   * The JVM runs this block once per class loader, as part of class initialization. The constant
   * fields already hold their values before the block starts, and the blank fields are assigned in
   * the order written. If a blank field is added to the class, an assignment for it must be added
   * here.
   */
  static
  {
    // Each blank field gets exactly one assignment in this block. A missing or repeated assignment
    // is a compile error. No assignment reads another field, so reordering these statements does
    // not change any value.
    act_face_detect_billing_net_failed = 0;
    act_face_detect_net_token_invaild = 0;
    act_face_detect_tips_aurora = 0;
    act_face_detect_tips_blink_eye = 0;
    act_face_detect_tips_center_no_face_error = 0;
    act_face_detect_tips_close_eye_error = 0;
    act_face_detect_tips_cover_chin = 0;
    act_face_detect_tips_cover_eye = 0;
    act_face_detect_tips_cover_face = 0;
    act_face_detect_tips_cover_mouth = 0;
    act_face_detect_tips_cover_nose = 0;
    act_face_detect_tips_face_pitch_down = 0;
    act_face_detect_tips_face_pitch_up = 0;
    act_face_detect_tips_face_roll_left = 0;
    act_face_detect_tips_face_roll_right = 0;
    act_face_detect_tips_face_yaw_left = 0;
    act_face_detect_tips_face_yaw_right = 0;
    act_face_detect_tips_gravity_pose_error = 0;
    act_face_detect_tips_multi_face = 0;
    act_face_detect_tips_net_live = 0;
    act_face_detect_tips_no_face = 0;
    act_face_detect_tips_nod_head = 0;
    act_face_detect_tips_normal = 0;
    act_face_detect_tips_open_mouth = 0;
    act_face_detect_tips_open_mouth_error = 0;
    act_face_detect_tips_shake_head = 0;
    act_face_detect_tips_too_bright = 0;
    act_face_detect_tips_too_close = 0;
    act_face_detect_tips_too_dark = 0;
    act_face_detect_tips_too_far = 0;
    act_face_detect_tips_too_fuzzy = 0;
    // The act_result blank fields are assigned together here, and each is set to 0, the same value
    // a read before this point would already return.
    act_result_detail_dialog_confirm = 0;
    act_result_detail_dialog_tips = 0;
    act_result_detail_dialog_title = 0;
    act_result_fail = 0;
    act_result_fail_tips = 0;
    // encodeerror gets its one assignment here. Moving it below the registration call would not
    // change the value read, because the default is also 0.
    encodeerror = 0;
    // The warning_dialog assignments come last among the fields, so by the next statement every
    // blank field has been definitely assigned.
    warning_dialog_action_error_tips = 0;
    warning_dialog_attack_tips = 0;
    warning_dialog_aurora_data_invalid_tips = 0;
    warning_dialog_aurora_error_tips = 0;
    warning_dialog_auth_failed_tips = 0;
    warning_dialog_auth_illegal_tips = 0;
    warning_dialog_back_to_retry = 0;
    warning_dialog_biap_network_error = 0;
    warning_dialog_camera_error = 0;
    warning_dialog_cancel = 0;
    warning_dialog_confirm = 0;
    warning_dialog_detect_timeout_tips = 0;
    warning_dialog_exit = 0;
    warning_dialog_exit_tips = 0;
    warning_dialog_exit_title = 0;
    warning_dialog_illegal_title = 0;
    warning_dialog_retry = 0;
    warning_dialog_sdk_init_failed_tips = 0;
    warning_dialog_splice_error_tips = 0;
    warning_dialog_timeout_title = 0;
    warning_dialog_tips_title = 0;
    warning_dialog_unalive_tips = 0;
    // Registration comes after all the assignments, so StringTable gets the class object when
    // every field is already set. The value 78 is passed through unchanged. If this call throws,
    // the first read that started initialization fails with ExceptionInInitializerError, and later
    // attempts to use the class fail with NoClassDefFoundError.
    StringTable.register(R$string.class, 78);
  }

  /**
   * The constructor is private and nothing in the class calls it. This stops other classes from
   * writing new R$string() and stops the compiler from generating a default public constructor.
   */
  private R$string() {}
}
