/*
 * Holds three bool resource constants, each equal to 0, and registers the class with StringTable
 * when the class is initialized.
 */
package cn.com.norronex.mf.v1;

import app.license.StringTable;

/**
 * Bool resources
 */
public final class R$bool {
  public static final int abc_action_bar_embed_tabs = 0;

  public static final int abc_allow_stacked_button_bar = 0;

  public static final int abc_config_actionMenuItemAllCaps = 0;

  static {
    // Reading the constants does not trigger this block, because they are inlined compile-time
    // constants.
    StringTable.register(R$bool.class, 464);
  }

  private R$bool() {
  }
}
