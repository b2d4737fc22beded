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

import app.license.StringTable;
import unnamed.LocalBroadcast;

@RunWith(RobolectricTestRunner.class)
public class EkiclRectActivityTest {

	/** Another app's request starts the splash with its extras; the result broadcast comes back as the activity's result. */
	@Test
	public void returnsTheBroadcastResult() {
		Intent request = new Intent().putExtra(StringTable.get(18264), "transfer");
		EkiclRectActivity entry = Robolectric.buildActivity(EkiclRectActivity.class, request).setup().get();
		Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
		assertEquals("transfer", splash.getStringExtra(StringTable.get(18264)));
		assertEquals(StringTable.get(18266), splash.getStringExtra(StringTable.get(18265)));

		LocalBroadcast.getInstance(entry).sendBroadcast(new Intent(StringTable.get(18263)).putExtra(StringTable.get(802), Activity.RESULT_OK));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(entry.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(entry).getResultCode());
	}
}
