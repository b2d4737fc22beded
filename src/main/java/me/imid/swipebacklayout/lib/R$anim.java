/*
 * Declares int constants for animation entries, all fixed at 0 and inlined into readers, in a
 * final class with a private constructor; initializing the class passes the class object and 189
 * to StringTable.init.
 */
package me.imid.swipebacklayout.lib;

import app.license.StringTable;

public final class R$anim
{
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

  static
  {
    StringTable.init(R$anim.class, 189);
  }

  private R$anim()
  {
  }
}
