package cn.com.norronex.cybocrlibrary;

import fieldinit.FieldInitializer;

/**
 * Each int here names a bool resource. The field holds an int, not the boolean itself.
 */
public final class R$bool {
   public static final int abc_action_bar_embed_tabs = 0;
   public static final int abc_allow_stacked_button_bar = 0;
   public static final int abc_config_actionMenuItemAllCaps = 0;

   // field values are supplied at class load time
   static {
      FieldInitializer.initialize(R$bool.class, 330);
   }

   private R$bool() {
   }
}
