/*
 * Robolectric tests that drive SplashActivity through its startup. They cover the permission check
 * and the error dialog shown when the update check fails, the exit dialog shown when no
 * permissions are requested, the brand block list, the certificate copy after the first-time-use
 * setting is stored, and the intro pages that end in a theme choice. Delayed work is run by
 * settle(), dialogs are read through ShadowDialog's latest dialog, and settings are read from the
 * XibApplication singleton, which the activity also writes to.
 */
package cn.com.norronex.cybpb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norronex.mf.app.XibApplication;

import cn.com.norronex.cybpb.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.license.StringTable;
import unnamed.SuccessListener;
import unnamed.ThemeProvider;
import unnamed.ThemeType;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/** Runs the main looper with its clock moving, as the app's delayed steps need. */
	private static void settle() {
		// Twenty steps of 100 ms move the main looper's clock 2 seconds in all, running each
		// posted task as its delay comes due.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/**
	 * findViewById returns null for an id the dialog lacks, so a missing view ends in a
	 * NullPointerException rather than an empty string.
	 */
	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** Permissions granted: the startup tasks run the update check, whose failure shows the error dialog. */
	@Test
	public void updateCheckFailureShowsTheErrorDialog() {
		// setup() takes the activity through create, start, resume and visible, and settle() then
		// lets the delayed startup steps run before the fields are read.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		settle();
		assertTrue(splash.hasPermission);
		assertTrue(splash.started);
		// The latest dialog is the one the failed update check showed, so its title and button
		// text must match the error strings.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(splash.getString(R.string.text_dialog_title_error), text(dialog, R.id.dlg_title));
		assertEquals(splash.getString(R.string.text_dialog_activity_exit), text(dialog, R.id.ok));
	}

	/** Without the network permissions the splash stops at the exit dialog and runs no startup task. */
	@Test
	public void missingPermissionsShowTheExitDialog() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The package info has to be edited before the activity is built, because the permission
		// check reads the requested permissions during startup.
		PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		info.requestedPermissions = new String[0];
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		settle();
		assertFalse(splash.hasPermission);
		assertFalse(splash.dataLoaded);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(splash.getString(R.string.text_dialog_message_permisson), text(dialog, R.id.dlg_message));
	}

	/** The device check fails for a brand on the block list, passes otherwise, and fails on a bad list. */
	@Test
	public void deviceCheckBlocksListedBrands() {
		// create() alone stops the lifecycle after onCreate, so the device check is called
		// directly.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
		// The JSON field name under which the block list carries each brand.
		String key = StringTable.get(18610);
		List<String> results = new ArrayList<>();
		SuccessListener record = new SuccessListener() {
			@Override
			public void onSuccess(Object data) {
				results.add("ok");
			}

			@Override
			public void onFail(String data) {
				results.add("fail");
			}
		};
		// The callbacks are recorded in call order with no looper idle in between. An exact brand
		// match gives "fail", the brand with "x" appended matches nothing and gives "ok", and text
		// that is not JSON gives "fail", which makes the expected list fail, ok, fail.
		splash.checkDeviceBlocked("[{\"" + key + "\":\"" + Build.BRAND + "\"}]", record);
		splash.checkDeviceBlocked("[{\"" + key + "\":\"" + Build.BRAND + "x\"}]", record);
		splash.checkDeviceBlocked("not json", record);
		assertEquals(List.of("fail", "ok", "fail"), results);
	}

	/** With the first-time-use flag set, the app services start and the certificate is copied out. */
	@Test
	public void configuredAppCopiesTheCertificate() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
		// The setting is stored before onAppReady so that it sees the app as configured.
		XibApplication.getInstance().putSetting(splash.getString(R.string.config_first_time_use), StringTable.get(18580));
		splash.onAppReady();
		// File.length() returns 0 for a missing file, so the check below shows both that the copy
		// exists and that it is not empty.
		File cert = new File(XibApplication.getInstance().getFilesDir(),
				StringTable.get(18564) + File.separator + StringTable.get(18565));
		assertTrue(cert.length() > 0);
	}

	/** The intro: the start button opens the pages, the last page's button applies the chosen skin. */
	@Test
	public void introPagesLeadToTheThemeChoice() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		SplashActivity.openWebPage(splash);
		assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_webview_layout).getVisibility());
		splash.findViewById(R.id.btn_start).performClick();
		assertEquals(View.GONE, splash.findViewById(R.id.rl_webview_layout).getVisibility());
		// Tapping start also stores the first-time-use value.
		assertEquals(StringTable.get(2416),
				XibApplication.getInstance().getSetting(splash.getString(R.string.config_first_time_use), null));
		ViewPager pager = splash.findViewById(R.id.vp_start_content);
		assertEquals(View.VISIBLE, pager.getVisibility());
		assertEquals(3, pager.getAdapter().getCount());
		// Jumping to page index 2 without a smooth scroll, then measuring and laying out at a
		// fixed 480 by 800, makes the pager build that page's views so findViewById can reach the
		// last button.
		pager.setCurrentItem(2, false);
		pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		pager.layout(0, 0, 480, 800);
		View last = pager.findViewById(R.id.btn_start_3);
		assertNotNull(last);
		// The theme setting is still unset before the last page's button is tapped.
		assertEquals(null, XibApplication.getInstance().getSetting(StringTable.get(18617), null));
		last.performClick();
		assertEquals(StringTable.get(18618), XibApplication.getInstance().getSetting(StringTable.get(18617), null));
		assertTrue(List.of(ThemeType.DEFAULT, ThemeType.DEFAULT_EN, ThemeType.TRADITIONAL)
				.contains(ThemeProvider.getInstance().getThemeType()));
	}
}
