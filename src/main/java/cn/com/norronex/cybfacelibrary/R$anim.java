/*
 * Holds int constants named after animation resources, each declared as 0, plus a static
 * initializer that hands the class and the number 108 to StringTable.register. The private
 * constructor blocks instantiation, so the class is used only through its static members.
 */
package cn.com.norronex.cybfacelibrary;

import app.license.StringTable;

public final class R$anim
{
  /**
   * Each field is a compile-time constant, so code elsewhere that reads one gets 0 copied into its
   * own bytecode, and that read does not initialize this class or run the register call below.
   */
  public static final int abc_fade_in = 0;
  public static final int abc_fade_out = 0;
  public static final int abc_grow_fade_in_from_bottom = 0;
  public static final int abc_popup_enter = 0;
  public static final int abc_popup_exit = 0;
  public static final int abc_shrink_fade_out_from_bottom = 0;
  public static final int abc_slide_in_bottom = 0;
  public static final int abc_slide_in_top = 0;
  public static final int abc_slide_out_bottom = 0;
  public static final int abc_slide_out_top = 0;
  public static final int abc_tooltip_enter = 0;
  public static final int abc_tooltip_exit = 0;
  public static final int anim_round_rotate = 0;
  public static final int fade = 0;
  public static final int fade_in = 0;
  public static final int fade_out = 0;
  public static final int fragment_slide_down_enter = 0;
  public static final int fragment_slide_down_exit = 0;
  public static final int hold = 0;
  public static final int modal_in = 0;
  public static final int modal_out = 0;
  public static final int scale_in = 0;
  public static final int scale_out = 0;
  public static final int slide_right_in = 0;
  public static final int slide_right_in_slow = 0;
  public static final int slide_right_out = 0;

  static
  {
    StringTable.register(R$anim.class, 108);
  }

  private R$anim()
  {
  }
}
