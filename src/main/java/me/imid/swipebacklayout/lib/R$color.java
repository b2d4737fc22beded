/*
 * Declares int constants for color entries, each declared 0, in a final class that cannot be
 * instantiated. All are constant variables, so other classes compile them to the literal 0, and
 * reading them never initializes this class. The static block, which hands the class object and 90
 * to StringTable.init, runs only on an actual initialization such as Class.forName.
 */
package me.imid.swipebacklayout.lib;

import app.license.StringTable;

public final class R$color
{
  /**
   * abc_-prefixed color constants; any two of them compare equal because both are 0, so
   * abc_tint_default == abc_tint_edittext is true.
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
  /**
   * Entries come in _dark and _light pairs that differ only by name. With both set to 0, code
   * choosing between them by value gets the same number either way.
   */
  public static final int accent_material_dark = 0;
  public static final int accent_material_light = 0;
  public static final int background_floating_material_dark = 0;
  public static final int background_floating_material_light = 0;
  public static final int background_material_dark = 0;
  public static final int background_material_light = 0;
  public static final int bright_foreground_disabled_material_dark = 0;
  public static final int bright_foreground_disabled_material_light = 0;
  public static final int bright_foreground_inverse_material_dark = 0;
  public static final int bright_foreground_inverse_material_light = 0;
  public static final int bright_foreground_material_dark = 0;
  public static final int bright_foreground_material_light = 0;
  public static final int button_material_dark = 0;
  public static final int button_material_light = 0;
  public static final int dim_foreground_disabled_material_dark = 0;
  public static final int dim_foreground_disabled_material_light = 0;
  public static final int dim_foreground_material_dark = 0;
  public static final int dim_foreground_material_light = 0;
  public static final int foreground_material_dark = 0;
  public static final int foreground_material_light = 0;
  public static final int highlighted_text_material_dark = 0;
  public static final int highlighted_text_material_light = 0;
  /**
   * material_ shade constants hold 0, not the number in their names; material_grey_900 is 0, not
   * 900.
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
  /**
   * Constants are ordered by name, so the notification_ entries fall between material_ and
   * primary_. The order says nothing about the values.
   */
  public static final int notification_action_color_filter = 0;
  public static final int notification_icon_bg_color = 0;
  public static final int notification_material_background_media_default_color = 0;
  public static final int primary_dark_material_dark = 0;
  public static final int primary_dark_material_light = 0;
  public static final int primary_material_dark = 0;
  public static final int primary_material_light = 0;
  public static final int primary_text_default_material_dark = 0;
  public static final int primary_text_default_material_light = 0;
  public static final int primary_text_disabled_material_dark = 0;
  public static final int primary_text_disabled_material_light = 0;
  public static final int ripple_material_dark = 0;
  public static final int ripple_material_light = 0;
  public static final int secondary_text_default_material_dark = 0;
  public static final int secondary_text_default_material_light = 0;
  public static final int secondary_text_disabled_material_dark = 0;
  public static final int secondary_text_disabled_material_light = 0;
  public static final int switch_thumb_disabled_material_dark = 0;
  public static final int switch_thumb_disabled_material_light = 0;
  public static final int switch_thumb_material_dark = 0;
  public static final int switch_thumb_material_light = 0;
  public static final int switch_thumb_normal_material_dark = 0;
  public static final int switch_thumb_normal_material_light = 0;
  /**
   * tooltip_background_dark and tooltip_background_light end the list. As public constants they
   * can be used as switch labels, but only one of them per switch because both are 0.
   */
  public static final int tooltip_background_dark = 0;
  public static final int tooltip_background_light = 0;

  static
  {
    // Any unchecked exception from this call fails class initialization with
    // ExceptionInInitializerError, and the class then stays unusable for the life of its loader.
    StringTable.init(R$color.class, 90);
  }

  /**
   * Private and empty so the class serves only as a namespace for its constants.
   */
  private R$color()
  {
  }
}
