/*
 * Holds one array resource constant with value 0 and registers the class with StringTable on
 * initialization.
 */
package cn.com.norronex.mf.v1;

import app.license.StringTable;

/**
 * Array resources
 */
public final class R$array {
  public static final int permissionNames = 0;

  static {
    // Since permissionNames is a compile-time constant, reading it does not initialize this class.
    // This call runs only on other triggers, such as Class.forName with initialization or a
    // reflective field read.
    StringTable.register(R$array.class, 557);
  }

  private R$array() {
  }
}
