/*
 * Declares sixteen int constants named after animations, and every one of them is 0. Each has a
 * constant initializer, so compilers copy the 0 straight into any class that reads it. The static
 * initializer calls StringTable.register with this class and 162 exactly once, when R$anim is
 * first initialized. Reading one of these constants does not start that initialization by itself.
 * The private constructor stops other classes from creating instances.
 */
package me.weyye.hipermission;

import app.license.StringTable;

public final class R$anim {

    static {
        // Runs only when R$anim is initialized. If register throws, initialization fails with
        // ExceptionInInitializerError, and later uses of the class raise NoClassDefFoundError.
        StringTable.register(R$anim.class, 162);
    }

    /**
     * All sixteen values are equal, so no code can tell these constants apart by value. A switch
     * that used two of them as case labels would not compile, because the labels would be
     * duplicates.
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
    public static final int fade_in = 0;
    public static final int fade_out = 0;
    public static final int modal_in = 0;
    public static final int modal_out = 0;
    public static final int scale_in = 0;
    public static final int scale_out = 0;

    /**
     * Every member is static, so there is nothing to construct. Making the constructor private
     * leaves only this class able to call it.
     */
    private R$anim() {}
}
