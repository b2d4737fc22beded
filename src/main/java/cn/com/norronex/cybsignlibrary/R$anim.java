/*
 * Declares twelve int constants, all zero, in a class that cannot be subclassed or instantiated.
 * Initializing the class passes it and 98 to StringTable.register, which reading a constant never
 * triggers, because the 0 is compiled into the reader.
 */
package cn.com.norronex.cybsignlibrary;

import app.license.StringTable;

public final class R$anim
{
    private R$anim() {
    }
    
    static {
        StringTable.register(R$anim.class, 98);
    }
    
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
}
