/*
 * Declares three int constants for boolean entries, all 0, and passes this class object and 217 to
 * StringTable.init on initialization.
 */
package me.imid.swipebacklayout.lib;

import app.license.StringTable;

public final class R$bool
{
  public static final int abc_action_bar_embed_tabs = 0;
  public static final int abc_allow_stacked_button_bar = 0;
  public static final int abc_config_actionMenuItemAllCaps = 0;

  static
  {
    StringTable.init(R$bool.class, 217);
  }

  private R$bool()
  {
  }
}
