/*
 * Three int constants named after boolean settings, all 0. When the class initializes, it passes
 * itself and 430 to StringTable.register.
 */
package cn.com.norronex.xibpb.v3.sharelibrary;

import app.license.StringTable;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 0;
    public static final int abc_allow_stacked_button_bar = 0;
    public static final int abc_config_actionMenuItemAllCaps = 0;

    static {
        StringTable.register(R$bool.class, 430);
    }

    private R$bool() {
    }
}
