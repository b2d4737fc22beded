/*
 * Holds int constants for animation resources, each equal to 0, and registers the class with
 * StringTable when the class is initialized. Most fields have literal initializers, so they are
 * compile-time constants that javac copies into calling code. Five fields are blank finals
 * assigned in the static block instead, so reading any of those goes through the field and first
 * initializes the class, which runs the register call.
 */
package cn.com.norronex.mf.v1;

import app.license.StringTable;

/**
 * Anim resources
 */
public final class R$anim {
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

  /**
   * Blank final with no initializer, so it is not a constant variable; a read is a real field
   * access that triggers class initialization before it returns 0.
   */
  public static final int anim_round_rotate;

  public static final int fade;

  /**
   * Constant variable with a literal initializer: callers get 0 inlined, and reading it neither
   * loads nor initializes R$anim.
   */
  public static final int fade_in = 0;

  public static final int fade_out = 0;

  public static final int fragment_slide_down_enter = 0;

  public static final int fragment_slide_down_exit = 0;

  public static final int hold;

  public static final int modal_in = 0;

  public static final int modal_out = 0;

  public static final int scale_in = 0;

  public static final int scale_out = 0;

  public static final int slide_right_in;

  public static final int slide_right_in_slow;

  public static final int slide_right_out = 0;

  static {
    // Java requires each blank final static to be definitely assigned exactly once before the
    // static initializer finishes, so removing any of these five assignments stops the class from
    // compiling.
    anim_round_rotate = 0;
    fade = 0;
    hold = 0;
    slide_right_in = 0;
    slide_right_in_slow = 0;
    // Runs after the five assignments. If register throws, class initialization fails, and later
    // reads of anim_round_rotate, fade, hold, slide_right_in or slide_right_in_slow throw
    // NoClassDefFoundError. Reads of the literal-initialized fields are unaffected because they
    // were inlined at compile time.
    StringTable.register(R$anim.class, 37);
  }

  /**
   * Private constructor keeps the class from being instantiated; it is used only through its
   * static fields.
   */
  private R$anim() {
  }
}
