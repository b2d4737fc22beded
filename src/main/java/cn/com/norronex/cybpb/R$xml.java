/*
 * Holds three int constants, all 0, and passes the class and 307 to StringTable.register on
 * initialization.
 */
package cn.com.norronex.cybpb;

import app.license.StringTable;

public final class R$xml {
    public static final int config = 0;
    public static final int network_security_config = 0;
    public static final int xib_file_paths = 0;

    static {
        StringTable.register(R$xml.class, 307);
    }

    private R$xml() {
    }
}
