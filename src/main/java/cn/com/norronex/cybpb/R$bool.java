/*
 * Declares a final, non-instantiable holder of int constants named after boolean settings, all set
 * to 0, and registers the class with StringTable under a fixed number when it is initialized.
 */
package cn.com.norronex.cybpb;

import app.license.StringTable;

public final class R$bool
{
  public static final int abc_action_bar_embed_tabs = 0;
  public static final int abc_allow_stacked_button_bar = 0;
  public static final int abc_config_actionMenuItemAllCaps = 0;
  public static final int config_materialPreferenceIconSpaceReserved = 0;
  public static final int enable_system_alarm_service_default = 0;
  public static final int enable_system_foreground_service_default = 0;
  public static final int enable_system_job_service_default = 0;
  public static final int workmanager_test_configuration = 0;

  /**
   * Runs once, on class initialization; reading the constant fields above does not trigger it.
   */
  static
  {
    StringTable.register(R$bool.class, 289);
  }

  private R$bool() {}
}
