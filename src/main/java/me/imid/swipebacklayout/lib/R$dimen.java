/*
 * Declares int constants for dimension entries, all set to 0, in a final class with a private
 * constructor. Each is a constant variable, so classes that use them embed 0 at compile time and
 * must be recompiled to pick up any change here. Initializing the class runs a static block that
 * passes the class object and 166 to StringTable.init; reading the constants does not trigger it.
 */
package me.imid.swipebacklayout.lib;

import app.license.StringTable;

public final class R$dimen
{
  /**
   * The abc_action_bar_ constants come first in name order. They all hold 0, so a name such as
   * abc_action_bar_default_height_material carries no size of its own.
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
  /**
   * Multiplying or scaling any of these constants yields 0; for example,
   * abc_alert_dialog_button_bar_height * 2 is 0, whatever the name suggests.
   */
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
  /**
   * The fixed_height and fixed_width pairs, major and minor, differ only by name. A switch that
   * uses more than one of them is rejected for duplicate case labels.
   */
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
   * The abc_text_size_ constants numbered body_1 through display_4 hold 0, not the digits in their
   * names; abc_text_size_display_4_material is 0.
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
   * The compat_ entries repeat the button inset and padding names of the abc_ entries above, as
   * separate fields with the same value 0.
   */
  public static final int compat_button_inset_horizontal_material = 0;
  public static final int compat_button_inset_vertical_material = 0;
  public static final int compat_button_padding_horizontal_material = 0;
  public static final int compat_button_padding_vertical_material = 0;
  public static final int compat_control_corner_material = 0;
  /**
   * These alpha-named constants are declared int and hold 0, so no fractional value is stored and
   * reading them yields the int 0.
   */
  public static final int disabled_alpha_material_dark = 0;
  public static final int disabled_alpha_material_light = 0;
  public static final int highlight_alpha_material_colored = 0;
  public static final int highlight_alpha_material_dark = 0;
  public static final int highlight_alpha_material_light = 0;
  public static final int hint_alpha_material_dark = 0;
  public static final int hint_alpha_material_light = 0;
  public static final int hint_pressed_alpha_material_dark = 0;
  public static final int hint_pressed_alpha_material_light = 0;
  /**
   * The notification_ constants are inlined as 0 into any class that reads them. A reference to
   * notification_top_pad therefore leaves no link back to this class in the caller's bytecode.
   */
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
   * The tooltip_ entries close the list. As constant expressions they are valid in annotation
   * values and case labels, but at most one per switch since they share the value 0.
   */
  public static final int tooltip_corner_radius = 0;
  public static final int tooltip_horizontal_padding = 0;
  public static final int tooltip_margin = 0;
  public static final int tooltip_precise_anchor_extra_offset = 0;
  public static final int tooltip_precise_anchor_threshold = 0;
  public static final int tooltip_vertical_padding = 0;
  public static final int tooltip_y_offset_non_touch = 0;
  public static final int tooltip_y_offset_touch = 0;

  static
  {
    // Runs once per class loader on first initialization. An unchecked exception from
    // StringTable.init becomes ExceptionInInitializerError and leaves the class unusable.
    StringTable.init(R$dimen.class, 166);
  }

  /**
   * Private and empty so the class holds only static constants.
   */
  private R$dimen()
  {
  }
}
