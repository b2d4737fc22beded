/*
 * Holds a zero-valued config constant and registers the class with LicenseClient when it is
 * initialized.
 */
package cn.com.norronex.cybsignlibrary;

import license.LicenseClient;

public final class R$xml {
  public static final int config=0;
  static {
    LicenseClient.register(R$xml.class,497);
  }

  private R$xml() {}
}
