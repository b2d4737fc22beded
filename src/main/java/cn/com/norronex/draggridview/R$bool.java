/*
 * Declares three int constants, each 0, and registers the class with StringTable once, when it is
 * initialized.
 */
package cn.com.norronex.draggridview;

import app.license.StringTable;

public final class R$bool {

    public static final int abc_action_bar_embed_tabs = 0;

    public static final int abc_allow_stacked_button_bar = 0;

    public static final int abc_config_actionMenuItemAllCaps = 0;

    static {
        StringTable.register(R$bool.class, 420);
    }

    private R$bool() {
    }
}
