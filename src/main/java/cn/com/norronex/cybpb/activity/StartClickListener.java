/*
 * Handles the start button on the web page overlay. It hides the overlay, stores the first-use
 * setting and sets up app services. It then shows a ViewPager with the locale's start pages, whose
 * outcome goes to a StartCallback that holds this listener.
 */
package cn.com.norronex.cybpb.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import cn.com.norronex.cybpb.R;

import com.norronex.mf.app.XibApplication;

import app.license.StringTable;

import unnamed.ThemeType;
import unnamed.StartPagerAdapter;

public class StartClickListener implements View.OnClickListener {
	/**
	 * The activity, layout, page layouts and theme are public final fields so StartCallback can
	 * read the activity and theme when the pager reports back.
	 */
	public final SplashActivity activity;
	public final RelativeLayout layout;
	public final int[] pageLayouts;
	public final ThemeType theme;

	public StartClickListener(final SplashActivity activity, final RelativeLayout layout, final int[] pageLayouts,
			final ThemeType theme) {
		this.activity = activity;
		this.layout = layout;
		this.pageLayouts = pageLayouts;
		this.theme = theme;
	}

	@Override
	public void onClick(final View v) {
		this.layout.setVisibility(View.GONE);
		XibApplication.getInstance().putSetting(activity.getString(R.string.config_first_time_use),
				StringTable.get(2416));
		SplashActivity.initAppServices();
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_start_content);
		pager.setAdapter(new StartPagerAdapter(activity, pageLayouts, new StartCallback(this)));
		pager.setVisibility(View.VISIBLE);
	}
}
