package cn.com.norronex.cybpb.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ListView;

import cn.com.norronex.cybpb.R;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.license.StringTable;
import com.norronex.mf.app.XibApplication;
import unnamed.ActionConstants;
import unnamed.ActivityFinder;
import unnamed.BizFragment;
import unnamed.LocalBroadcast;
import unnamed.XmlConfigLoader;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Stops System.exit from ending the test run, reporting it instead. */
	static class ExitTrap extends SecurityManager {
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkExit(int status) {
			throw new SecurityException("exit " + status);
		}
	}

	/**
	 * Loads the tab pages as the update check does: a configuration file in the app's files that
	 * XmlConfigLoader reads. Each page has a header; the first has a popup menu of two entries on
	 * each side of its header, a button whose entry depends on the login state, and a banner of
	 * two pages, the second of which links on. The file names a DTD that is not there, as
	 * configuration files may: the loader reads the file without it.
	 */
	public static void configure(String... tabs) throws Exception {
		String page = StringTable.get(18055);
		String menu = "type=\"" + StringTable.get(20268) + "\"><m text=\"a\" url=\"a.html\"/><m text=\"b\"/>";
		StringBuilder xml = new StringBuilder("<!DOCTYPE config SYSTEM \"config.dtd\"><config>");
		for (int i = 0; i < tabs.length; i++) {
			xml.append('<').append(page).append(" id=\"").append(tabs[i]).append("\"><header>");
			if (i == 0) {
				xml.append("<left ").append(menu).append("</left><right ").append(menu).append("</right>")
						.append("<right2 target=\"").append(StringTable.get(18010)).append("\"><m tag=\"").append(StringTable.get(18020))
						.append("\" text=\"in\"/><m text=\"out\"/></right2></header>")
						.append("<action id=\"default\"><item url=\"a.png\"/><item url=\"b.png\" link=\"b.html\"/></action>");
			} else {
				xml.append("</header>");
			}
			xml.append("</").append(page).append('>');
		}
		Context app = RuntimeEnvironment.getApplication();
		try (OutputStream out = app.openFileOutput("pages.xml", Context.MODE_PRIVATE)) {
			out.write(xml.append("</config>").toString().getBytes(StandardCharsets.UTF_8));
		}
		assertNotNull(XmlConfigLoader.fromFile(app, "pages.xml"));
	}

	/**
	 * Tabs switch the page, the header's buttons open their popup menus, the home page's banner
	 * shows its pages, and a second back press exits.
	 */
	@Test
	@SuppressWarnings("removal")
	public void tabsHeaderMenuBannerAndExit() throws Exception {
		// Screens that earlier tests left open in the app-wide list are not this run's.
		ActivityFinder.getInstance().clear();
		configure("rb_tab_home", "rb_tab_finance", "rb_tab_happy", "rb_tab_package", "rb_tab_mine");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(R.id.rb_tab_home, main.tabBar.getCurrentId());
		BizFragment home = (BizFragment) main.activeFragment;
		assertEquals(2, home.shareHelper.viewPager.getChildCount());
		assertEquals(2, home.shareHelper.hintPointGroup.getChildCount());
		home.shareHelper.viewPager.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("b.html", shadowOf(main).getNextStartedActivity().getDataString());

		// Logged out, the login-dependent button shows its entry for logged-out users.
		assertEquals("in", main.statusBarHelper.right2Text.getText().toString());
		main.statusBarHelper.leftLayout.performClick();
		assertTrue(main.statusBarHelper.popup.isShowing());
		ListView items = main.statusBarHelper.popup.getContentView().findViewById(R.id.head_item_list);
		assertEquals(2, items.getAdapter().getCount());
		items.performItemClick(null, 0, 0);
		assertFalse(main.statusBarHelper.popup.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("a.html", shadowOf(main).getNextStartedActivity().getDataString());
		main.statusBarHelper.rightLayout.performClick();
		assertTrue(main.statusBarHelper.popup.isShowing());
		main.statusBarHelper.popup.dismiss();

		main.findViewById(R.id.rb_tab_finance).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(StringTable.get(16343), main.currentKey);
		assertEquals(R.id.rb_tab_finance, main.tabBar.getCurrentId());
		assertNotNull(main.getSupportFragmentManager().findFragmentByTag(main.currentKey));
		// Back on the home tab, its page is built anew with its banner.
		main.findViewById(R.id.rb_tab_home).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(home, main.activeFragment);
		assertEquals(2, home.shareHelper.viewPager.getChildCount());
		assertTrue(home.shareHelper.viewPager.isAttachedToWindow());

		main.onBackPressed();
		assertEquals(main.getString(R.string.balance_btn_cancel), ShadowToast.getTextOfLatestToast());
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new ExitTrap());
		try {
			assertThrows(SecurityException.class, main::onBackPressed);
		} finally {
			System.setSecurityManager(before);
		}
	}

	/**
	 * The first start explains and then asks for the notification permission, once: a refusal
	 * hands the refusal's token to the screens that wait for the push token. A later start asks
	 * Firebase for the token instead.
	 */
	@Test
	public void notificationPermissionAskedOnce() throws Exception {
		ActivityFinder.getInstance().clear();
		configure("rb_tab_home");
		List<Intent> tokens = new ArrayList<>();
		LocalBroadcast.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				tokens.add(intent);
			}
		}, new IntentFilter(StringTable.get(7543)));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent ask = shadowOf(main).getNextStartedActivityForResult().intent;
		String[] names = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
		assertArrayEquals(new String[] {StringTable.get(7495)}, names);
		assertEquals(StringTable.get(7492), XibApplication.getInstance().getSetting(StringTable.get(7494), StringTable.get(7493)));

		shadowOf(main).receiveResult(ask, Activity.RESULT_OK, new Intent()
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {PackageManager.PERMISSION_DENIED}));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, tokens.size());
		assertEquals(StringTable.get(12886), tokens.get(0).getStringExtra(StringTable.get(7544)));

		// A later start opens the tabs and asks Firebase for the push token; with no Play
		// services here the request fails, and the default token is handed on.
		main = Robolectric.buildActivity(MainActivity.class, new Intent(main, MainActivity.class)).setup().get();
		assertEquals(R.id.rb_tab_home, main.tabBar.getCurrentId());
		for (long end = System.nanoTime() + 30_000_000_000L; tokens.size() < 2 && System.nanoTime() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(2, tokens.size());
		assertEquals(StringTable.get(2781), tokens.get(1).getStringExtra(StringTable.get(7544)));
	}

	/**
	 * A tapped push notification brings the screen its message id: the address stored under it
	 * opens in the web container; a menu's address opens for a result, whose tab is then selected.
	 * Start extras that ask to leave close the screen.
	 */
	@Test
	public void pushOpensStoredAddressOrMenu() throws Exception {
		ActivityFinder.getInstance().clear();
		configure("rb_tab_home", "rb_tab_finance", "rb_tab_happy", "rb_tab_package", "rb_tab_mine");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		XibApplication.getInstance().putValue("m1", "page%2Fa.html");
		XibApplication.getInstance().putValue("m2", "http://link/" + StringTable.get(7551));
		controller.newIntent(new Intent().putExtra(StringTable.get(7548), "m1").putExtra(StringTable.get(7549), "m1"));
		assertEquals("page/a.html", shadowOf(main).getNextStartedActivity().getDataString());
		controller.newIntent(new Intent().putExtra(StringTable.get(7548), "m2").putExtra(StringTable.get(7549), "m2"));
		IntentForResult menu = shadowOf(main).getNextStartedActivityForResult();
		assertEquals("http://link/" + StringTable.get(7551), menu.intent.getDataString());
		assertEquals(770, menu.requestCode);

		shadowOf(main).receiveResult(menu.intent, Activity.RESULT_OK, new Intent()
				.putExtra(StringTable.get(7533), ActionConstants.ActionType.ACTION_FOOTER.name())
				.putExtra(StringTable.get(7534), "rb_tab_mine"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(R.id.rb_tab_mine, main.tabBar.getCurrentId());

		// A start whose extras ask to leave closes the screen.
		// (Not yet asked for the notification permission: a later start fetches the push token,
		// which needs the Firebase project's settings, not in the tree.)
		XibApplication.getInstance().putSetting(StringTable.get(7494), StringTable.get(7493));
		Intent leave = new Intent().putExtra(StringTable.get(7498), StringTable.get(7515)).putExtra(StringTable.get(7499), "x");
		assertTrue(Robolectric.buildActivity(MainActivity.class, leave).setup().get().isFinishing());
	}
}
