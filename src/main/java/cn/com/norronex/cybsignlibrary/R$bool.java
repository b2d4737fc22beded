/*
 * Declares three zero-valued int constants. Readers get the 0 inlined, and
 * StringTable.register(R$bool.class, 405) runs only when the class itself is initialized.
 */
package cn.com.norronex.cybsignlibrary;

import app.license.StringTable;

public final class R$bool
{
    private R$bool() {
    }
    
    static {
        StringTable.register(R$bool.class, 405);
    }
    
    public static final int abc_action_bar_embed_tabs = 0;
    public static final int abc_allow_stacked_button_bar = 0;
    public static final int abc_config_actionMenuItemAllCaps = 0;
}
