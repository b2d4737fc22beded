/*
 * Defines two zero-valued int constants and registers the class with StringTable once, when the
 * class is loaded.
 */
package cn.com.norronex.mf.v1;

import app.license.StringTable;

public final class R$xml
{
  public static final int config = 0;
  public static final int xib_file_paths = 0;

  static
  {
    StringTable.register(R$xml.class, 489);
  }

  private R$xml()
  {
  }
}
