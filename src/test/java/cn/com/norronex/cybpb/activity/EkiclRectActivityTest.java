/*
 * Checks that the exported entry screen, started for a result by another app's activity, passes
 * the request's extra on to the splash screen and answers with the result code that a local
 * broadcast carries. Robolectric records started activities and results without delivering them,
 * so the test builds the screen and returns its result by hand.
 */
package cn.com.norronex.cybpb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import app.license.StringTable;
import unnamed.LocalBroadcast;

@RunWith(RobolectricTestRunner.class)
public class EkiclRectActivityTest {

	/** Another app's screen, which keeps the result that it gets back. */
	public static class OtherAppActivity extends Activity {
		/**
		 * Starts at -2, which matches neither RESULT_OK (-1) nor RESULT_CANCELED (0), so a result
		 * that never arrives fails the check.
		 */
		int result = -2;

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			result = resultCode;
		}
	}

	/** Another app's request starts the splash with its extras; the result broadcast comes back to it as the activity's result. */
	@Test
	public void returnsTheBroadcastResult() throws Exception {
		OtherAppActivity caller = Robolectric.buildActivity(OtherAppActivity.class).setup().get();
		caller.startActivityForResult(new Intent().setClassName("cn.com.norronex.cybpb", EkiclRectActivity.class.getName())
				.putExtra(StringTable.get(18264), "transfer"), 5);
		// The start is only recorded; the recorded intent is what the entry screen is built with
		// below.
		IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
		// Android starts an activity for another app only when it is exported
		assertTrue(caller.getPackageManager().getActivityInfo(request.intent.getComponent(), 0).exported);
		EkiclRectActivity entry = Robolectric.buildActivity(EkiclRectActivity.class, request.intent).setup().get();
		Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
		assertEquals("transfer", splash.getStringExtra(StringTable.get(18264)));
		assertEquals(StringTable.get(18266), splash.getStringExtra(StringTable.get(18265)));

		// The broadcast carries RESULT_OK, and idling the main looper lets the screen act on it
		// and finish.
		LocalBroadcast.getInstance(entry).sendBroadcast(new Intent(StringTable.get(18263)).putExtra(StringTable.get(802), Activity.RESULT_OK));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(entry.isFinishing());
		// Hands the entry screen's recorded result code and data to the caller's onActivityResult.
		shadowOf(caller).receiveResult(request.intent, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
		assertEquals(Activity.RESULT_OK, caller.result);
	}
}
