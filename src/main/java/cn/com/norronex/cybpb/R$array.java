/*
 * Declares one zero-valued int constant and registers the class with StringTable at
 * initialization.
 */
package cn.com.norronex.cybpb;

import app.license.StringTable;

public final class R$array {
    public static final int permissionNames = 0;

    static {
        StringTable.register(R$array.class, 521);
    }

    private R$array() {
    }
}
