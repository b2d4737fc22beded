/*
 * Holds three int constants, all 0, in a non-instantiable final class that registers itself with
 * StringTable when first initialized.
 */
package cn.com.norronex.cybsafelibrary;

import app.license.StringTable;

public final class R$bool {
    private R$bool() {}
    
    public static final int abc_action_bar_embed_tabs = 0;
    public static final int abc_allow_stacked_button_bar = 0;
    public static final int abc_config_actionMenuItemAllCaps = 0;

    static {
        StringTable.register(R$bool.class, 0x0109);
    }
}
