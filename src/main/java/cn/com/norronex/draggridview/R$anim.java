/*
 * Holds named int constants for animations, each fixed at 0, with a private constructor so it is
 * never instantiated, and registers the class with StringTable once, when the class is first
 * initialized.
 */
package cn.com.norronex.draggridview;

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

    static {
        StringTable.register(R$anim.class, 201);
    }

    private R$anim() {
    }
}
