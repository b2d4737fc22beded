/*
 * Declares five integer constants, each fixed at zero, and calls StringTable.init with this class
 * when the class is initialized.
 */
package cn.com.norronex.mf.v1;

import app.license.StringTable;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 0;
    public static final int abc_config_activityShortDur = 0;
    public static final int cancel_button_image_alpha = 0;
    public static final int config_tooltipAnimTime = 0;
    public static final int status_bar_notification_info_maxnum = 0;

    private R$integer() {
    }

    static {
        // Reading the constants above never triggers this, because Java inlines compile-time
        // constants at their use sites.
        StringTable.init(R$integer.class, 89);
    }
}
