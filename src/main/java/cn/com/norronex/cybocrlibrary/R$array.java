package cn.com.norronex.cybocrlibrary;

import fieldinit.FieldInitializer;

/**
 * Holds one array constant and is set up the same way as the other classes in this package.
 */
public final class R$array {
    public static final int permissionNames = 0;

    // field values are supplied at class load time
    static {
      FieldInitializer.initialize(R$array.class, 575);
   }

   private R$array() {
   }
}
