/*
 * Holds a few final int constants, each 0 and inlined into callers, and registers the class with
 * StringTable.register using 0x72 when it is initialized.
 */
package cn.com.norronex.cybsafelibrary;

import app.license.StringTable;

public final class R$integer {
	static {
        StringTable.register(R$integer.class, 0x72);
    }

	private R$integer(){}
    
	public static final int abc_config_activityDefaultDur = 0;
	public static final int abc_config_activityShortDur = 0;
	public static final int cancel_button_image_alpha = 0;
	public static final int config_tooltipAnimTime = 0;
	public static final int status_bar_notification_info_maxnum = 0;
}
