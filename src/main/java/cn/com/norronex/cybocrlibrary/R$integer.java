/*
 * Declares integer resource constants, all zero, in a non-instantiable class that registers itself
 * with StringTable when loaded.
 */
package cn.com.norronex.cybocrlibrary;

import app.license.StringTable;

public final class R$integer {
    /**
     * These are compile-time constants, so callers inline their values, and changing them means
     * recompiling those callers.
     */
    public static final int abc_config_activityDefaultDur = 0;
    public static final int abc_config_activityShortDur = 0;
    public static final int cancel_button_image_alpha = 0;
    public static final int config_tooltipAnimTime = 0;
    public static final int status_bar_notification_info_maxnum = 0;

    private R$integer() {
    }

    static {
        StringTable.register(R$integer.class, 338);
    }
}
