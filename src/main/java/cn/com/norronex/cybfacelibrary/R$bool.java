/*
 * Holds three bool-resource constants, each 0, and registers the class with StringTable during
 * class initialization. The private constructor means it cannot be instantiated.
 */
package cn.com.norronex.cybfacelibrary;

import app.license.StringTable;

public final class R$bool
{
  public static final int abc_action_bar_embed_tabs = 0;
  public static final int abc_allow_stacked_button_bar = 0;
  public static final int abc_config_actionMenuItemAllCaps = 0;

  static
  {
    StringTable.register(R$bool.class, 257);
  }

  private R$bool()
  {
  }
}
