/*
 * Declares named int constants, every one set to zero, and registers the class with StringTable
 * once, when the class is initialized. The class serves only as a holder of static fields.
 */
package cn.com.norronex.cybpb;

import app.license.StringTable;

public final class R$anim {
    /**
     * All of these constants share the value zero, so comparing them by value cannot tell one from
     * another.
     */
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
    public static final int anim_round_rotate = 0;
    public static final int fade = 0;
    public static final int fade_in = 0;
    public static final int fade_out = 0;
    public static final int fade_slow = 0;
    public static final int fragment_slide_down_enter = 0;
    public static final int fragment_slide_down_exit = 0;
    public static final int hold = 0;
    public static final int hold_slow = 0;
    public static final int modal_in = 0;
    public static final int modal_out = 0;
    public static final int scale_in = 0;
    public static final int scale_out = 0;
    public static final int slide_right_in = 0;
    public static final int slide_right_in_slow = 0;
    public static final int slide_right_out = 0;

    static {
        // Reading the fields above from other classes does not trigger this block, because Java
        // inlines compile-time constant fields. It runs only when the class itself is initialized.
        StringTable.register(R$anim.class, 304);
    }

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private R$anim() {
    }
}
