/*
 * Holds twelve int constants, all 0, in a final class with a private constructor. Its only
 * behaviour is a static initializer that hands R$anim.class and a fixed int to
 * StringTable.register once, when the class is initialized.
 */
package cn.com.norronex.cybsafelibrary;

import app.license.StringTable;

public final class R$anim {
    private R$anim() {}
    
    public static final int abc_fade_in = 0;
    public static final int abc_fade_out = 0;
    public static final int abc_grow_fade_in_from_bottom = 0;
    public static final int abc_popup_enter = 0;
    public static final int abc_popup_exit = 0;
    public static final int abc_shrink_fade_out_from_bottom = 0;
    public static final int abc_slide_in_bottom = 0;
    public static final int abc_slide_in_top = 0;
    public static final int abc_slide_out_bottom = 0;
    public static final int abc_slide_out_top = 0;
    public static final int abc_tooltip_enter = 0;
    public static final int abc_tooltip_exit = 0;

    static {
        StringTable.register(R$anim.class, 0x0131);
    }
}
