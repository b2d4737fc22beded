package cn.com.norronex.cybpb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.license.StringTable;

import unnamed.AppConfig;
import unnamed.ServerUrls;

/**
 * The app's start under Robolectric, its host here: the Application that the manifest names, then
 * the launcher activity, letting the main looper run and following each activity that the app
 * itself starts. For each screen it prints the activity class and the ids and texts of its visible
 * views. Not a test: README's start command runs it through {@link #main(String[])}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/** How many screens the start follows at most. */
	private static final int MAX_SCREENS = 8;

	/** Runs the start and exits with 0 when it ran through. */
	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = JUnitCore.runClasses(AppStart.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/**
	 * Starts the backend stand-in and points the app's deployment settings at it (the Application
	 * reads none of them, the launcher's update check does): the main server address, and the
	 * switch that leaves out the version file, whose text the app reads with a hidden charset
	 * name. Then starts the launcher activity and follows the screens that the app opens, until
	 * none is started or the app stops on an exception, which is printed.
	 */
	@Test
	public void start() throws Exception {
		BackendServer backend = BackendServer.fromEnvironment().start();
		System.out.println("backend: " + backend.getBaseUrl() + " versions " + backend.versions + " " + backend.updateKind
				+ " blocked " + backend.blockedBrands);
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences(AppConfig.PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString(ServerUrls.DEFAULT_SERVER, backend.getBaseUrl())
				.putString(StringTable.a(9515), StringTable.a(9517)).commit();
		System.out.println("application: " + app.getClass().getName());
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		for (int screen = 0; intent != null && screen < MAX_SCREENS; screen++) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			try {
				settle();
				print(activity);
				tapThroughIntro(activity);
			} catch (RuntimeException e) {
				print(activity);
				StackTraceElement at = e.getStackTrace()[0];
				for (StackTraceElement frame : e.getStackTrace()) {
					if (!frame.getClassName().startsWith("java.")) {
						at = frame;
						break;
					}
				}
				System.out.println("  !! app stopped: " + e + " at " + at);
				return;
			}
			intent = shadowOf(app).getNextStartedActivity();
			if (intent != null && intent.getComponent() == null) {
				System.out.println("started (no component): " + intent);
				intent = null;
			}
		}
	}

	/**
	 * Taps through the first-use intro as a new user would, where the screen shows it: its start
	 * button, then the last intro page's button, printing the screen after each.
	 */
	private static void tapThroughIntro(Activity activity) throws InterruptedException {
		View start = activity.findViewById(R.id.btn_start);
		if (start == null || !start.isShown()) {
			return;
		}
		start.performClick();
		settle();
		print(activity);
		ViewPager pager = activity.findViewById(R.id.vp_start_content);
		pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
		pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		pager.layout(0, 0, 480, 800);
		View last = pager.findViewById(R.id.btn_start_3);
		last.performClick();
		settle();
		print(activity);
	}

	/** Lets the main looper run, with its clock moving on as a phone's would, and the app's background work too. */
	private static void settle() throws InterruptedException {
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Prints the activity class, its visible views, and the dialog it shows, if any. */
	private static void print(Activity activity) {
		System.out.println("== screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
		printViews(activity.getWindow().getDecorView(), "  ");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("  -- dialog: " + dialog.getClass().getName());
			printViews(dialog.getWindow().getDecorView(), "    ");
		}
	}

	/** Prints each visible view that has an id or a text, depth first. */
	private static void printViews(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = null;
		if (view.getId() != View.NO_ID) {
			try {
				id = view.getResources().getResourceEntryName(view.getId());
			} catch (RuntimeException e) {
				id = "0x" + Integer.toHexString(view.getId());
			}
		}
		CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
		if (id != null || (text != null && text.length() > 0)) {
			System.out.println(indent + view.getClass().getSimpleName() + (id != null ? " #" + id : "")
					+ (text != null && text.length() > 0 ? " \"" + text + "\"" : ""));
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printViews(group.getChildAt(i), indent);
			}
		}
	}
}
