/*
 * Declares a final, non-instantiable class of int constants, every one 0, whose static initializer
 * calls StringTable.register with this class and the literal 0x92. Every field is a compile-time
 * constant, so code that reads one receives an inlined 0 and does not cause this class to
 * initialize. The registration runs only when the class is initialized by other means, such as
 * Class.forName or reflection. The fields are independent of one another, and no method here reads
 * or writes them.
 */
package cn.com.norronex.cybsafelibrary;

import app.license.StringTable;

public final class R$id {
	static {
        // Runs once per class loader when the class is initialized. The literal is passed as is,
        // and what it selects is decided by StringTable.register, so the pair of class and literal
        // must stay together.
        StringTable.register(R$id.class, 0x92);
    }

	/**
	 * The private constructor plus the final class modifier mean the type is used only through its
	 * static fields.
	 */
	private R$id(){}
    
	/**
	 * Each constant is inlined as 0 into any class that references it. Changing an initializer
	 * here has no effect on compiled callers until they are rebuilt too.
	 */
	public static final int accessibility_action_clickable_span = 0;
	public static final int accessibility_custom_action_0 = 0;
	public static final int accessibility_custom_action_1 = 0;
	/**
	 * A numeric suffix does not carry into the value. accessibility_custom_action_10 is 0, not 10,
	 * so code cannot derive an index from these fields and the 32 numbered names all compare
	 * equal.
	 */
	public static final int accessibility_custom_action_10 = 0;
	public static final int accessibility_custom_action_11 = 0;
	public static final int accessibility_custom_action_12 = 0;
	public static final int accessibility_custom_action_13 = 0;
	public static final int accessibility_custom_action_14 = 0;
	public static final int accessibility_custom_action_15 = 0;
	public static final int accessibility_custom_action_16 = 0;
	public static final int accessibility_custom_action_17 = 0;
	public static final int accessibility_custom_action_18 = 0;
	public static final int accessibility_custom_action_19 = 0;
	public static final int accessibility_custom_action_2 = 0;
	public static final int accessibility_custom_action_20 = 0;
	public static final int accessibility_custom_action_21 = 0;
	public static final int accessibility_custom_action_22 = 0;
	public static final int accessibility_custom_action_23 = 0;
	public static final int accessibility_custom_action_24 = 0;
	public static final int accessibility_custom_action_25 = 0;
	public static final int accessibility_custom_action_26 = 0;
	public static final int accessibility_custom_action_27 = 0;
	public static final int accessibility_custom_action_28 = 0;
	public static final int accessibility_custom_action_29 = 0;
	public static final int accessibility_custom_action_3 = 0;
	public static final int accessibility_custom_action_30 = 0;
	public static final int accessibility_custom_action_31 = 0;
	public static final int accessibility_custom_action_4 = 0;
	public static final int accessibility_custom_action_5 = 0;
	public static final int accessibility_custom_action_6 = 0;
	public static final int accessibility_custom_action_7 = 0;
	public static final int accessibility_custom_action_8 = 0;
	public static final int accessibility_custom_action_9 = 0;
	/**
	 * Identical values make these fields unusable as distinguishing keys. For example, action_bar
	 * == action_bar_title is true, and a switch with both as case labels fails to compile with a
	 * duplicate label.
	 */
	public static final int actionDiscover = 0;
	public static final int action_bar = 0;
	public static final int action_bar_activity_content = 0;
	public static final int action_bar_container = 0;
	public static final int action_bar_root = 0;
	public static final int action_bar_spinner = 0;
	public static final int action_bar_subtitle = 0;
	public static final int action_bar_title = 0;
	public static final int action_container = 0;
	public static final int action_context_bar = 0;
	public static final int action_divider = 0;
	public static final int action_image = 0;
	public static final int action_menu_divider = 0;
	public static final int action_menu_presenter = 0;
	public static final int action_mode_bar = 0;
	public static final int action_mode_bar_stub = 0;
	public static final int action_mode_close_button = 0;
	public static final int action_text = 0;
	public static final int actions = 0;
	public static final int activity_chooser_view_content = 0;
	public static final int add = 0;
	public static final int alertTitle = 0;
	public static final int async = 0;
	public static final int auto = 0;
	public static final int backup_container = 0;
	public static final int blocking = 0;
	/**
	 * Declaration order is irrelevant; blocking appearing before barrier changes nothing, since
	 * each field is initialized from its own literal.
	 */
	public static final int barrier = 0;
	public static final int bottom = 0;
	public static final int buttonPanel = 0;
	public static final int center = 0;	
	public static final int checkbox = 0;
	public static final int chronometer = 0;
	public static final int container = 0;
	public static final int content = 0;
	public static final int contentPanel = 0;
	public static final int custom = 0;
	public static final int customPanel = 0;
	public static final int decor_content_parent = 0;
	public static final int default_activity_button = 0;
	public static final int description = 0;
	public static final int dialog_button = 0;
	public static final int edit_query = 0;
	public static final int gone = 0;
	public static final int end = 0;
	public static final int expand_activities_button = 0;
	public static final int expanded_menu = 0;
	public static final int fill = 0;
	public static final int forever = 0;
	public static final int group_divider = 0;
	public static final int home = 0;
	public static final int icon = 0;
	public static final int icon_group = 0;
	public static final int image = 0;
	/**
	 * Names in mixed case such as imageButtonPinAuthRequest are ordinary identifiers, and their
	 * spelling must match exactly at every reference because Java names are case-sensitive.
	 */
	public static final int imageButtonPinAuthRequest = 0;
	public static final int info = 0;
	public static final int invisible = 0;
	public static final int italic = 0;
	public static final int item_touch_helper_previous_elevation = 0;
	public static final int left = 0;
	public static final int line1 = 0;
	public static final int line3 = 0;
	public static final int linearLayout = 0;
	public static final int listMode = 0;
	public static final int list_item = 0;
	public static final int menu_view_registered = 0;
	public static final int middle = 0;
	public static final int multiply = 0;
	public static final int message = 0;
	public static final int new_fingerprint_enrolled_description = 0;
	public static final int none = 0;
	public static final int normal = 0;
	public static final int notification_background = 0;
	public static final int notification_main_column = 0;
	public static final int notification_main_column_container = 0;
	public static final int parent = 0;
	public static final int parentPanel = 0;
	public static final int password_description = 0;
	public static final int percent = 0;
	public static final int progress_circular = 0;
	public static final int progress_horizontal = 0;
	public static final int radio = 0;
	public static final int right = 0;
	public static final int right_icon = 0;
	public static final int right_side = 0;
	public static final int screen = 0;
	public static final int scrollIndicatorDown = 0;
	public static final int scrollIndicatorUp = 0;
	public static final int scrollView = 0;
	public static final int scrollView1 = 0;
	public static final int search_badge = 0;
	public static final int search_bar = 0;
	public static final int search_button = 0;
	public static final int search_close_btn = 0;
	public static final int search_edit_frame = 0;
	public static final int search_go_btn = 0;
	public static final int search_mag_icon = 0;
	public static final int search_plate = 0;
	public static final int search_src_text = 0;
	public static final int search_voice_btn = 0;
	public static final int second_dialog_button = 0;
	public static final int select_dialog_listview = 0;
	public static final int shortcut = 0;
	public static final int spacer = 0;
	public static final int split_action_bar = 0;
	public static final int spread = 0;
	public static final int square = 0;
	public static final int src_atop = 0;
	public static final int src_in = 0;
	public static final int src_over = 0;
	public static final int standard = 0;
	public static final int start = 0;
	public static final int submenuarrow = 0;
	public static final int submit_area = 0;
	public static final int tabMode = 0;
	public static final int tag_accessibility_actions = 0;
	public static final int tag_accessibility_clickable_spans = 0;
	public static final int tag_accessibility_heading = 0;
	public static final int tag_accessibility_pane_title = 0;
	public static final int tag_screen_reader_focusable = 0;
	public static final int tag_transition_group = 0;
	public static final int tag_unhandled_key_event_manager = 0;
	public static final int tag_unhandled_key_listeners = 0;
	public static final int text = 0;
	public static final int text2 = 0;
	public static final int textSpacerNoButtons = 0;
	public static final int textSpacerNoTitle = 0;
	public static final int textViewOpMsg = 0;
	public static final int textViewOperation = 0;
	public static final int time = 0;
	public static final int title = 0;
	public static final int titleDividerNoCustom = 0;
	public static final int title_template = 0;
	public static final int top = 0;
	public static final int topPanel = 0;
	public static final int uniform = 0;
	public static final int up = 0;
	public static final int use_fingerprint_in_future_check = 0;
	public static final int wrap_content = 0;
	/**
	 * The axb_fido_ fields obey the same rules. Each is final, equal to 0, and equal to every
	 * other field in this class.
	 */
	public static final int axb_fido_fingerprint_container = 0;
	public static final int axb_fido_fingerprint_icon = 0;
	public static final int axb_fido_fingerprint_status = 0;
	public static final int axb_fido_message = 0;
	public static final int axb_fido_cancel_button = 0;
	public static final int axb_fido_iv_savelv = 0;
	public static final int axb_fido_iv_transcation = 0;
	public static final int axb_fido_layout_bottom = 0;
	public static final int axb_fido_layout_title = 0;
	public static final int axb_fido_layout_transcation = 0;
	public static final int axb_fido_layout_transcation_content = 0;
	public static final int axb_fido_tv_cancel = 0;
	public static final int axb_fido_tv_ok = 0;
	public static final int axb_fido_tv_title = 0;
	public static final int axb_fido_tv_transcation = 0;
	/**
	 * These four fields sit outside alphabetical order without consequence. Their values, like all
	 * others, are the literal 0.
	 */
	public static final int imageSeparator2 = 0;
	public static final int editFilename = 0;
	public static final int clearinfo = 0;
	public static final int password = 0;
	
	/**
	 * The group after the blank line is declared exactly like the rest. Placement in the body has
	 * no effect on values or on when the static block runs.
	 */
	public static final int tag_state_description = 0;
	public static final int tag_window_insets_animation_callback = 0;
	public static final int tag_on_apply_window_listener = 0;
	public static final int tag_on_receive_content_listener = 0;
	public static final int tag_on_receive_content_mime_types = 0;
	/**
	 * Read reflectively, for example via Field.getInt(null), each of these returns 0 after first
	 * triggering class initialization and so the static registration.
	 */
	public static final int cos = 0;
	public static final int sin = 0;
	public static final int wrap = 0;
	public static final int packed = 0;
	/**
	 * The last field adds no behaviour. New constants may be appended here without altering
	 * existing values.
	 */
	public static final int spread_inside = 0;
}
