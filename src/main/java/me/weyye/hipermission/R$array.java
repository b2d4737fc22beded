/*
 * Holds one int, permissionNames. The static initializer sets it to 0 and then calls
 * StringTable.register with R$array.class and 444.
 */
package me.weyye.hipermission;

import app.license.StringTable;

public final class R$array {

    static {
        permissionNames = 0;
        StringTable.register(R$array.class, 444);
    }

    /**
     * A blank final is not a constant variable. Reading it therefore loads this class at run time
     * and triggers the register call. Declaring it with "= 0" instead would let readers inline the
     * 0 and skip that call.
     */
    public static final int permissionNames;

    private R$array() {}
}
