/*
 * Holds integer resource constants, all zero here, and registers the class with StringTable on
 * first load.
 */
package cn.com.norronex.cybfacelibrary;

import app.license.StringTable;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 0;
    public static final int abc_config_activityShortDur = 0;
    public static final int cancel_button_image_alpha = 0;
    public static final int config_tooltipAnimTime = 0;
    public static final int status_bar_notification_info_maxnum = 0;

    static {
        // Runs once at class initialization, but reading these compile-time constants alone never
        // triggers it, since their values are inlined.
        StringTable.register(R$integer.class, 273);
    }

    private R$integer() {
    }
}
