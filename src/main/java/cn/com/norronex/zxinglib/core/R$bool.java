/*
 * Holds three resource ids as int constants, all 0, and registers the class with StringTable on
 * class initialization.
 */
package cn.com.norronex.zxinglib.core;

import app.license.StringTable;

public final class R$bool {
	 public static final int abc_action_bar_embed_tabs = 0, abc_allow_stacked_button_bar = 0, abc_config_actionMenuItemAllCaps = 0;
    static {
		StringTable.register(R$bool.class, 296);
	}

    private R$bool() {}
}
