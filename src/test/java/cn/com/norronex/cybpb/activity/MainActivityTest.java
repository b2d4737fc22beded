package cn.com.norronex.cybpb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import cn.com.norronex.cybpb.R;

import java.security.Permission;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.license.StringTable;
import unnamed.ActivityFinder;
import unnamed.MenuItem2;
import unnamed.PageInfo;
import unnamed.PageStack;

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

	/** Tabs switch the page, the header's menu opens its popup, and a second back press exits. */
	@Test
	@SuppressWarnings("removal")
	public void tabsHeaderMenuAndExit() throws Exception {
		// Screens that earlier tests left open in the app-wide list are not this run's.
		ActivityFinder.getInstance().clear();
		// The tab pages of the configuration the update check loads.
		org.w3c.dom.Document doc = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		for (String tab : new String[] {"rb_tab_home", "rb_tab_finance", "rb_tab_happy", "rb_tab_package", "rb_tab_mine"}) {
			org.w3c.dom.Element page = doc.createElement("page");
			page.setAttribute(PageInfo.ATTR_ID, tab);
			page.appendChild(doc.createElement(PageInfo.TAG_HEADER));
			PageStack.getInstance().addPage(new PageInfo(page, null).parse());
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(R.id.rb_tab_home, main.tabBar.getCurrentId());
		main.findViewById(R.id.rb_tab_finance).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(StringTable.get(16343), main.currentKey);
		assertEquals(R.id.rb_tab_finance, main.tabBar.getCurrentId());
		assertNotNull(main.getSupportFragmentManager().findFragmentByTag(main.currentKey));

		MenuItem2 menu = new MenuItem2();
		menu.setChildren(new ArrayList<>(java.util.List.of(new MenuItem2(), new MenuItem2())));
		main.statusBarHelper.showPopup(main, main.statusBarHelper.leftLayout, menu, main.statusBarHelper.leftLayout);
		assertTrue(main.statusBarHelper.popup.isShowing());
		ListView items = main.statusBarHelper.popup.getContentView().findViewById(R.id.head_item_list);
		assertEquals(2, items.getAdapter().getCount());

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
}
