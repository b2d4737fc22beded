/*
 * Declares three int constants named after boolean settings, each 0 and inlined by readers. The
 * static initializer calls StringTable.register with R$bool.class and 418 once, on first
 * initialization.
 */
package me.weyye.hipermission;

import app.license.StringTable;

public final class R$bool {

    static {
        StringTable.register(R$bool.class, 418);
    }

    public static final int abc_action_bar_embed_tabs = 0;
    public static final int abc_allow_stacked_button_bar = 0;
    public static final int abc_config_actionMenuItemAllCaps = 0;

    private R$bool() {}
}
