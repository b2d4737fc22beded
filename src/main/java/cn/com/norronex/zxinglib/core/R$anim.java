/*
 * Holds animation resource ids as int constants, all 0, in a final class that cannot be
 * instantiated, and registers the class with StringTable when it is initialized.
 */
package cn.com.norronex.zxinglib.core;

import app.license.StringTable;

public final class R$anim {
	 public static final int abc_fade_in = 0, abc_fade_out = 0, abc_grow_fade_in_from_bottom = 0, abc_popup_enter = 0, abc_popup_exit = 0, abc_shrink_fade_out_from_bottom = 0, abc_slide_in_bottom = 0, abc_slide_in_top = 0, abc_slide_out_bottom = 0, abc_slide_out_top = 0, abc_tooltip_enter = 0, abc_tooltip_exit = 0;
    static {
		StringTable.register(R$anim.class, 195);
	}

    private R$anim() {}
}
