/*
 * Declares int constants for animations, all 0. When the class initializes, it passes itself and
 * 190 to StringTable.register.
 */
package cn.com.norronex.xibpb.v3.sharelibrary;

import app.license.StringTable;

public final class R$anim {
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
    /**
     * These are blank finals set in the static block, unlike the fields above. Reads of them are
     * not inlined, so they initialize the class and run register.
     */
    public static final int fragment_slide_down_enter;
    public static final int fragment_slide_down_exit;

    static {
        fragment_slide_down_enter = 0;
        fragment_slide_down_exit = 0;
        StringTable.register(R$anim.class, 190);
    }

    private R$anim() {
    }
}
