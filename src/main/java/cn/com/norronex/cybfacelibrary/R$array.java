/*
 * Declares one array constant, permissionNames, as 0 and registers the class with StringTable when
 * it is initialized.
 */
package cn.com.norronex.cybfacelibrary;

import app.license.StringTable;

public final class R$array
{
  public static final int permissionNames = 0;

  static
  {
    StringTable.register(R$array.class, 202);
  }

  private R$array()
  {
  }
}
