package cn.com.norronex.mf.v1.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.com.norronex.cybpb.activity.LoginActivity;
import cn.com.norronex.mf.v1.R;
import cn.com.norronex.mf.v1.activity.FingerprintSettingActivity;

import com.norronex.mf.app.XibApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.license.StringTable;
import unnamed.ActionManager;
import unnamed.ActivityFinder;

@RunWith(RobolectricTestRunner.class)
public class LogoutManagerTest {

	/**
	 * A screen put on top for a logged-in user, with the prompt and logout states that the
	 * manager reads set to act.
	 */
	private static Activity loggedInScreen() {
		Activity screen = Robolectric.buildActivity(FingerprintSettingActivity.class).setup().get();
		// The finder follows the first test's application only, so the screen is put on top here.
		// Screens that earlier tests left open in the app-wide list are not this run's.
		ActivityFinder.getInstance().clear();
		ActivityFinder.getInstance().add(screen, false);
		XibApplication app = XibApplication.getInstance();
		app.setLoggedIn(true);
		app.putValue(StringTable.get(3666), StringTable.get(3668));
		app.putValue(StringTable.get(1956), StringTable.get(1958));
		return screen;
	}

	/**
	 * A logged-in user in the foreground (the states the timer reads, under their keys): the idle
	 * timer (both delays unset, so at once) shows the phase-1 prompt, then ends the session and
	 * opens the login screen. A user's logout stops a timer that is still pending.
	 */
	@Test
	public void idleTimerLogsOutAndUserLogoutStopsIt() throws Exception {
		Activity screen = loggedInScreen();
		XibApplication app = XibApplication.getInstance();
		app.putValue(StringTable.get(1959), StringTable.get(1961));
		LogoutManager timer = LogoutManager.getInstance();
		timer.scheduleLogout();
		for (int i = 0; i < 100 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertNotNull(ShadowDialog.getLatestDialog());
		assertFalse(app.isLogin());
		assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		LogoutManager.logoutDelaySeconds = 600;
		try {
			app.setLoggedIn(true);
			timer.scheduleLogout();
			ActionManager.getNavigator().logout(screen);
			assertTrue(timer.logoutTask.isCancelled());
			assertFalse(app.isLogin());
		} finally {
			LogoutManager.logoutDelaySeconds = 0;
		}
	}

	/** "Logout now" on the phase-1 prompt ends the session and opens the login screen. */
	@Test
	public void logoutNowOpensTheLoginScreen() throws Exception {
		Activity screen = loggedInScreen();
		XibApplication app = XibApplication.getInstance();
		LogoutManager.dismissDelaySeconds = 600;
		try {
			LogoutManager.getInstance().showLogoutPhase1Dialog();
			shadowOf(Looper.getMainLooper()).idle();
			ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(app.isLogin());
			assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		} finally {
			LogoutManager.getInstance().cancelDismissTask();
			LogoutManager.dismissDelaySeconds = 0;
		}
	}
}
