/*
 * Holds integer identifiers for animation resources as public static final fields, each declared
 * zero, and fills them through a shared initializer when the class loads. Code reads the fields
 * directly, and the class is never instantiated.
 */
package cn.com.norronex.cybocrlibrary;

import fieldinit.FieldInitializer;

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

   // field values are supplied at class load time
   static {
      // Runs once, when the class is first initialized. It passes this class and a fixed number to
      // the shared initializer.
      FieldInitializer.initialize(R$anim.class, 180);
   }

   /**
    * Private, so the class stays a holder of constants only.
    */
   private R$anim() {
   }
}
