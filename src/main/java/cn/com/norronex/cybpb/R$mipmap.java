/*
 * Declares a holder of named int constants, one per name and every one set to 0, plus a static
 * initializer that passes the class and the literal 47 to StringTable.register. Callers read a
 * value by name, such as R$mipmap.app_icon. Each field is a compile-time constant, so the compiler
 * copies the 0 into the calling class, and such reads neither touch this class at run time nor
 * trigger the registration. The registration runs once, on the first access that initializes the
 * class, and the private constructor keeps other classes from creating instances.
 */
package cn.com.norronex.cybpb;

import app.license.StringTable;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated from outside. A top-level class with this name has the same binary name that a
 * nested class mipmap inside a class R of this package would have, so the two cannot be declared
 * together.
 */
public final class R$mipmap {
    /**
     * Every field follows this pattern: public static final int with a constant initializer, which
     * makes it a constant variable. Changing a value here has no effect on callers that are
     * already compiled until they are recompiled, since they hold the copied 0.
     */
    public static final int account = 0;
    /**
     * Several names come in a base and _f pair, such as account and account_f or home and home_f.
     * Both members of a pair hold 0, so the pair can be told apart only by the name written in
     * source, not by value.
     */
    public static final int account_f = 0;
    public static final int app_icon = 0;
    /**
     * Every field holds the same value, so no two of these names can be case labels in one switch.
     * Comparing any two of them, for example banner01 == banner02, yields true.
     */
    public static final int banner01 = 0;
    public static final int banner02 = 0;
    public static final int banner03 = 0;
    public static final int bar_back = 0;
    public static final int bar_menu = 0;
    public static final int bar_menu_white = 0;
    public static final int bar_more = 0;
    public static final int bar_switch = 0;
    /**
     * Fields are kept in ascending order of their names by character code, which is why names
     * sharing a prefix such as bg_ sit together. Placing each new name at its sorted position
     * preserves this order.
     */
    public static final int bg_action_choice = 0;
    public static final int bg_action_normal = 0;
    public static final int bg_aurora_choice = 0;
    public static final int bg_aurora_normal = 0;
    public static final int bg_indicatore_selected = 0;
    public static final int bg_indicatore_unselected = 0;
    public static final int bg_logo_long = 0;
    public static final int bg_logo_long_color = 0;
    public static final int bg_logo_short = 0;
    public static final int bg_result_fail = 0;
    public static final int bg_silence_choice = 0;
    public static final int bg_silence_normal = 0;
    public static final int bg_sound_close = 0;
    public static final int bg_sound_open_red = 0;
    public static final int bg_sound_open_white = 0;
    public static final int bg_tips_btn_disable = 0;
    public static final int bg_tips_btn_normal = 0;
    public static final int bg_tips_btn_press = 0;
    public static final int bklmg = 0;
    public static final int black_header_logo = 0;
    public static final int btn_blue = 0;
    public static final int btn_check = 0;
    public static final int btn_close = 0;
    public static final int btn_close_icon = 0;
    public static final int btn_uncheck = 0;
    public static final int btn_yellow = 0;
    public static final int cust_menu_b = 0;
    public static final int cust_my_wallet = 0;
    public static final int cust_pay_code = 0;
    public static final int cust_receive_code = 0;
    public static final int cust_scan_code = 0;
    public static final int default_face = 0;
    public static final int del = 0;
    public static final int dialog_close = 0;
    public static final int erwma = 0;
    public static final int es_icon_wechat = 0;
    public static final int es_icon_wechat_timeline = 0;
    public static final int es_icon_weibo = 0;
    /**
     * The face names sort by character, not by number. face10 comes before face1_login because the
     * digit 0 (code 48) precedes the underscore (code 95), and face1 comes first because it is a
     * prefix of all the others.
     */
    public static final int face1 = 0;
    public static final int face10 = 0;
    public static final int face10_login = 0;
    public static final int face11 = 0;
    public static final int face11_login = 0;
    public static final int face12 = 0;
    public static final int face12_login = 0;
    public static final int face1_login = 0;
    public static final int face2 = 0;
    public static final int face2_login = 0;
    public static final int face3 = 0;
    public static final int face3_login = 0;
    public static final int face4 = 0;
    public static final int face4_login = 0;
    public static final int face5 = 0;
    public static final int face5_login = 0;
    public static final int face6 = 0;
    public static final int face6_login = 0;
    public static final int face7 = 0;
    public static final int face7_login = 0;
    public static final int face8 = 0;
    public static final int face8_login = 0;
    public static final int face9 = 0;
    public static final int face9_login = 0;
    public static final int fingerprint_img = 0;
    public static final int flash_off = 0;
    public static final int flash_on = 0;
    public static final int gesture_create_grid = 0;
    public static final int gesture_create_grid_selected = 0;
    public static final int gesture_pattern_item = 0;
    public static final int gesture_pattern_select = 0;
    public static final int gesture_pattern_selected_wrong = 0;
    public static final int grid_all_func = 0;
    public static final int grid_app_version = 0;
    public static final int grid_cache_clear = 0;
    public static final int grid_finger_login = 0;
    public static final int grid_info_change = 0;
    public static final int grid_mine = 0;
    public static final int grid_password_change = 0;
    public static final int grid_security = 0;
    public static final int group_divider = 0;
    public static final int guide_end_btn = 0;
    public static final int guide_next_btn = 0;
    /**
     * The guiding names form a grid of three numbers by three suffixes, _en, _sc and _tc, giving
     * nine constants. All of them are 0, so code that picks one by number and suffix gets the same
     * value whichever it picks.
     */
    public static final int guiding1_en = 0;
    public static final int guiding1_sc = 0;
    public static final int guiding1_tc = 0;
    public static final int guiding2_en = 0;
    public static final int guiding2_sc = 0;
    public static final int guiding2_tc = 0;
    public static final int guiding3_en = 0;
    public static final int guiding3_sc = 0;
    public static final int guiding3_tc = 0;
    public static final int head_back = 0;
    public static final int head_back_white = 0;
    public static final int head_icon = 0;
    public static final int head_login_w = 0;
    public static final int head_logout_w = 0;
    public static final int head_pic = 0;
    public static final int head_server = 0;
    public static final int head_server_black = 0;
    /**
     * header_logo follows head_server_black because, after head, the underscore (code 95) sorts
     * before the letter e (code 101).
     */
    public static final int header_logo = 0;
    public static final int home = 0;
    public static final int home_f = 0;
    /**
     * The ic_ names precede all icon_ names for the same reason: the underscore after ic sorts
     * before the letter o.
     */
    public static final int ic_back = 0;
    public static final int ic_back_new = 0;
    public static final int ic_back_new_aurora = 0;
    public static final int ic_config = 0;
    public static final int ic_launcher = 0;
    public static final int ic_launcher_round = 0;
    public static final int ic_more = 0;
    public static final int ic_result_detail = 0;
    public static final int ic_sound = 0;
    public static final int icon_add = 0;
    public static final int icon_add_disabled = 0;
    public static final int icon_add_enabled = 0;
    public static final int icon_back = 0;
    public static final int icon_back_white = 0;
    public static final int icon_custservice = 0;
    public static final int icon_cybpb_app_logo = 0;
    public static final int icon_cybpb_app_logo_test = 0;
    public static final int icon_face = 0;
    public static final int icon_header_search = 0;
    public static final int icon_idcard = 0;
    public static final int icon_isr = 0;
    public static final int icon_isr_black = 0;
    public static final int icon_login_agreement_check = 0;
    public static final int icon_login_agreement_uncheck = 0;
    public static final int icon_login_avatar = 0;
    public static final int icon_login_back = 0;
    public static final int icon_login_bg = 0;
    public static final int icon_login_bg_blur = 0;
    public static final int icon_login_fingerprint = 0;
    public static final int icon_login_history = 0;
    public static final int icon_login_notice_check = 0;
    public static final int icon_login_notice_uncheck = 0;
    public static final int icon_login_service = 0;
    public static final int icon_nav_city_more = 0;
    /**
     * Each icon_nav_ name except icon_nav_city_more has a _selected partner directly after it. The
     * pairs are home, life, loan, mine and wealth, and each partner shares the value 0.
     */
    public static final int icon_nav_home = 0;
    public static final int icon_nav_home_selected = 0;
    public static final int icon_nav_life = 0;
    public static final int icon_nav_life_selected = 0;
    public static final int icon_nav_loan = 0;
    public static final int icon_nav_loan_selected = 0;
    public static final int icon_nav_mine = 0;
    public static final int icon_nav_mine_selected = 0;
    public static final int icon_nav_wealth = 0;
    public static final int icon_nav_wealth_selected = 0;
    public static final int icon_recommender = 0;
    public static final int icon_share = 0;
    public static final int icon_tradechange = 0;
    public static final int icon_watermark = 0;
    public static final int icon_wechat = 0;
    public static final int image_code_icon = 0;
    public static final int image_code_tips = 0;
    public static final int image_scale_tpl = 0;
    public static final int img_default_mpaas_banner_ad = 0;
    public static final int invest = 0;
    public static final int invest_f = 0;
    /**
     * The licon_ names form their own block after invest_f, because l follows i. They stay apart
     * from the icon_ block even though the rest of each name starts with icon.
     */
    public static final int licon_face_login = 0;
    public static final int licon_fingerprint_login = 0;
    public static final int licon_jetco_pay = 0;
    public static final int licon_message_center = 0;
    public static final int licon_modify_login_pwd = 0;
    public static final int licon_modify_pay_limit = 0;
    public static final int licon_modify_reserved_info = 0;
    public static final int licon_personal_deposit = 0;
    public static final int licon_query_atm = 0;
    public static final int licon_query_branch = 0;
    public static final int licon_quick_pay_manager = 0;
    public static final int login = 0;
    public static final int login_black = 0;
    public static final int login_default_head = 0;
    public static final int login_input_bg = 0;
    public static final int login_logo = 0;
    public static final int login_logo1 = 0;
    public static final int login_tip = 0;
    public static final int login_top_bg = 0;
    public static final int login_top_bg_lib = 0;
    public static final int logout = 0;
    public static final int logout_black = 0;
    public static final int main_bar_more = 0;
    public static final int max_black_header_logo = 0;
    public static final int menu_left_triangle = 0;
    public static final int menu_right_triangle = 0;
    public static final int mine_head_pic = 0;
    public static final int mine_ri_jt = 0;
    public static final int mine_ri_jt2 = 0;
    public static final int more = 0;
    public static final int more_blue = 0;
    public static final int mrtx_icon = 0;
    public static final int nav_icon_more_close = 0;
    public static final int nav_icon_voice = 0;
    public static final int password_icon = 0;
    public static final int pay_code = 0;
    public static final int payment = 0;
    public static final int payment_f = 0;
    public static final int per_login = 0;
    public static final int phone_gallery = 0;
    /**
     * The eight pop_icon_ names share their whole prefix, so they are ordered by suffix alone,
     * from arscan to uscan.
     */
    public static final int pop_icon_arscan = 0;
    public static final int pop_icon_collection = 0;
    public static final int pop_icon_ghpay = 0;
    public static final int pop_icon_payment = 0;
    public static final int pop_icon_payset = 0;
    public static final int pop_icon_scan = 0;
    public static final int pop_icon_ucode = 0;
    public static final int pop_icon_uscan = 0;
    public static final int progress_loading = 0;
    public static final int progresshud_spinner = 0;
    public static final int rc = 0;
    public static final int rc_f = 0;
    /**
     * scan_code48 precedes scan_code_black48 because the digit 4 (code 52) sorts before the
     * underscore (code 95).
     */
    public static final int scan_code48 = 0;
    public static final int scan_code_black48 = 0;
    public static final int scan_code_blue = 0;
    public static final int sec_logout = 0;
    public static final int signup_card_has = 0;
    public static final int signup_card_no = 0;
    public static final int splash = 0;
    public static final int steam = 0;
    public static final int tips_action = 0;
    public static final int tips_aurora = 0;
    public static final int tips_silence = 0;
    /**
     * The four user_level_ names end in diamond, gold, normal and platina. Like every other field
     * they hold 0, so the level chosen by name cannot be recovered from the value alone.
     */
    public static final int user_level_diamond = 0;
    public static final int user_level_gold = 0;
    public static final int user_level_normal = 0;
    public static final int user_level_platina = 0;
    public static final int user_name_icon = 0;
    public static final int voice = 0;
    public static final int white_logo = 0;
    public static final int wo = 0;
    public static final int wo_f = 0;
    /**
     * The xib_ names sort ahead of xx because i precedes x, and the list stays in order right
     * through to yw_f.
     */
    public static final int xib_def_card = 0;
    public static final int xib_loading = 0;
    public static final int xx = 0;
    public static final int xx_f = 0;
    public static final int yw = 0;
    public static final int yw_f = 0;

    static {
        // This block runs when the class is initialized. Reading one of the constants above does
        // not initialize the class, so registration happens only on another first active use, such
        // as Class.forName with this class name. The literal 47 is passed as given, while R$raw
        // and R$xml pass 171 and 307.
        StringTable.register(R$mipmap.class, 47);
    }

    /**
     * This empty private constructor stops other classes from creating instances. Every member is
     * static, so an instance would carry nothing.
     */
    private R$mipmap() {
    }
}
