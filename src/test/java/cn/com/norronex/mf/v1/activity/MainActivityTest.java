package cn.com.norronex.mf.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.com.norronex.cybpb.activity.SplashActivity;
import cn.com.norronex.mf.v1.R;
import cn.com.norronex.mf.v1.utils.AppDialogs;

import com.norronex.mf.app.XibApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.license.H;
import unnamed.ActivityFinder;
import unnamed.BaseFragment;
import unnamed.TestUserSwitcher;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The footer's tabs show their configured pages; a tab without a page restarts the app at its
	 * launcher; back asks for a second press; the test-user switch is listened for while the
	 * screen lives, when a test user is set.
	 */
	@Test
	public void footerTabsMissingPageAndSwitcher() throws Exception {
		ActivityFinder.getInstance().clear();
		AppDialogs.failureCount = 0;
		// The fifth tab's page is missing from the configuration.
		cn.com.norronex.cybpb.activity.MainActivityTest.configure("footer_radio_1", "footer_radio_2", "footer_radio_3", "footer_radio_4");
		XibApplication.getInstance().putPreference(H.a(10553), "tester");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		assertTrue(TestUserSwitcher.receiver.registered);
		assertEquals(R.id.footer_radio_1, main.footerBar.getCurrentId());
		assertEquals("footer_radio_1", ((BaseFragment) main.currentPage).getPageInfo().getId());

		main.findViewById(R.id.footer_radio_2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(H.a(11618), main.currentTabKey);
		assertEquals("footer_radio_2", ((BaseFragment) main.currentPage).getPageInfo().getId());

		main.findViewById(R.id.footer_radio_5).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SplashActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

		main.onBackPressed();
		assertEquals(main.getString(R.string.out_later), ShadowToast.getTextOfLatestToast());
		controller.pause().stop().destroy();
		assertFalse(TestUserSwitcher.receiver.registered);
	}
}
