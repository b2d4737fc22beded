package cn.com.norronex.cybocrlibrary;

import app.license.StringTable;

/**
 * Both fields are constants, so reading them never runs this registration.
 */
public final class R$xml {
    public static final int config = 0;
    public static final int xib_file_paths = 0;

    static {
        // Hands this class to the runtime table under index 309
        StringTable.register(R$xml.class, 309);
    }

    private R$xml() {
    }
}
