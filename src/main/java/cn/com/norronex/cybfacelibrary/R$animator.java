/*
 * Declares one animator constant, scale_with_alpha, as 0 and registers the class with StringTable
 * when it is initialized.
 */
package cn.com.norronex.cybfacelibrary;

import app.license.StringTable;

public final class R$animator
{
  public static final int scale_with_alpha = 0;

  static
  {
    StringTable.register(R$animator.class, 542);
  }

  private R$animator()
  {
  }
}
