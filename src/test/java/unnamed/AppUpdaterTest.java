package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.license.H;
import app.license.StringTable;
import backend.BackendServer;
import cn.com.norronex.cybpb.R;
import cn.com.norronex.cybpb.activity.SplashActivity;
import com.norronex.mf.app.XibApplication;

/** The splash's update check against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {

	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		backend = new BackendServer().start();
		backend.versions.set(0, "1");
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences(AppConfig.PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString(ServerUrls.DEFAULT_SERVER, backend.getBaseUrl())
				.putString(StringTable.a(9515), StringTable.a(9517)).commit();
		AppConfig.load(app);
		// An installed version that the hidden version separator leaves whole, so versions compare.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1";
	}

	@After
	public void tearDown() {
		backend.stop();
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences(AppConfig.PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit();
		AppConfig.load(app);
	}

	/** Starts the splash and lets its requests and main looper run; returns the splash. */
	private SplashActivity startSplash() throws InterruptedException {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		return splash;
	}

	/** The latest version is installed: the check reaches onAppReady, whose status check opens the intro. */
	@Test
	public void noUpdateReachesTheIntro() throws Exception {
		SplashActivity splash = startSplash();
		assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_webview_layout).getVisibility());
	}

	/**
	 * A newer version with no update asked of the installed one still reaches the intro; asked to
	 * update, the check takes the must-update dialog, which stops at its inflater's hidden service
	 * name.
	 */
	@Test
	public void newerVersionTakesTheUpdateKindOfTheInstalledOne() throws Exception {
		backend.versions.add("2");
		backend.updateKind = BackendServer.UpdateKind.NONE;
		assertEquals(View.VISIBLE, startSplash().findViewById(R.id.rl_webview_layout).getVisibility());

		backend.updateKind = BackendServer.UpdateKind.MUST;
		RuntimeException stopped = null;
		try {
			startSplash();
		} catch (RuntimeException e) {
			stopped = e;
		}
		assertNotNull(stopped);
		assertTrue(Arrays.toString(stopped.getStackTrace()).contains("showMustUpdateDialog"));
		ProfileReader.ProfileEntry latest = (ProfileReader.ProfileEntry) ((cn.com.norronex.mf.v1.app.XibMFApplication) RuntimeEnvironment
				.getApplication()).getObject(StringTable.get(9625));
		assertEquals(StringTable.get(9627), latest.getSecondary());
	}

	/**
	 * The list of copied asset packages: a package's new copy replaces only its own entry, not
	 * that of a package whose name begins with the same text.
	 */
	@Test
	public void copiedPackageReplacesOnlyItsOwnEntry() {
		XibApplication app = XibApplication.getInstance();
		String sep = StringTable.get(16395);
		app.putString(H.a(15526), "app10" + sep + "3");
		LoginUtils.saveAccountList("app1", "app1" + sep + "2");
		String list = app.getString(H.a(15537), null);
		assertTrue(list, list.contains("app10" + sep + "3") && list.contains("app1" + sep + "2"));
	}
}
