package cn.com.norronex.cybsignlibrary.plugin;

import static org.junit.Assert.assertArrayEquals;
import com.norronex.mf.web.plugin.PageCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.license.H;
import cn.com.norronex.cybsignlibrary.base.SignActivity;
import cn.com.norronex.mf.v1.activity.MFWebViewActivity;
import com.norronex.mf.app.XibApplication;
import com.telmelin.hanvon.java.view.HandSign;
import unnamed.LicenseException;
import unnamed.PluginManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CybSignPluginTest {

	/** One stroke as a finger draws it: down, moves through three points, up at the last. */
	static void stroke(HandSign pad, int x1, int y1, int x2, int y2, int x3, int y3) {
		int[][] events = { { MotionEvent.ACTION_DOWN, x1, y1 }, { MotionEvent.ACTION_MOVE, x1, y1 },
				{ MotionEvent.ACTION_MOVE, x2, y2 }, { MotionEvent.ACTION_MOVE, x3, y3 }, { MotionEvent.ACTION_UP, x3, y3 } };
		for (int[] e : events) {
			long now = SystemClock.uptimeMillis();
			pad.dispatchTouchEvent(MotionEvent.obtain(now, now, e[0], e[1], e[2], 0));
		}
	}

	/**
	 * A page asks for a signature: SignActivity opens for the plugin, and the refused licence stops
	 * its pad once laid out. Behind that check, two strokes are recorded and drawn, clear empties
	 * them, and confirming the empty pad stores empty stroke data and returns to the plugin, which
	 * answers the page.
	 */
	@Test
	public void signFromPage() throws Exception {
		MFWebViewActivity web = PageCalls.open();
		List<String> answers = new ArrayList<>();
		web.getXLWebView().getPluginManager().execute(new JSONObject().put(PluginManager.KEY_SERVICE, "CybSignPlugin")
				.put(PluginManager.KEY_ACTION, H.a(8827)).put(PluginManager.KEY_ARGS, new JSONObject()).toString(), answers::add);
		ShadowLooper.idleMainLooper();
		ShadowActivity.IntentForResult started = shadowOf(web).getNextStartedActivityForResult();
		assertEquals(SignActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(4200, started.requestCode);
		assertThrows(LicenseException.class, () -> Robolectric.buildActivity(SignActivity.class, started.intent).setup());

		// Behind the licence check: the pad's surface as initSurface leaves it.
		SignActivity sign = Robolectric.buildActivity(SignActivity.class, started.intent).create().get();
		HandSign pad = sign.handSign;
		pad.width = 200;
		pad.height = 100;
		pad.bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		pad.canvas = new Canvas(pad.bitmap);
		pad.paint = new Paint();
		pad.paint.setColor(Color.BLUE);
		pad.paint.setStrokeWidth(3);
		stroke(pad, 10, 10, 20, 20, 60, 20);
		stroke(pad, 100, 10, 100, 20, 100, 90);
		assertArrayEquals(new short[] { 10, 10, 20, 20, 60, 20, 60, 20, -1, 0, 100, 10, 100, 20, 100, 90, 100, 90, -1, 0 },
				pad.getStrokeData());
		assertEquals(Color.BLUE, pad.getSignBitmap().getPixel(40, 20));
		assertEquals(Color.BLUE, pad.bitmap.getPixel(100, 50));

		sign.clearButton.performClick();
		assertEquals(0, pad.getStrokeData().length);
		assertEquals(Color.TRANSPARENT, pad.bitmap.getPixel(40, 20));

		sign.completeButton.performClick();
		assertEquals("", XibApplication.getInstance().getValue(H.a(18842), null));
		assertEquals(H.a(18843), XibApplication.getInstance().getValue(H.a(18838), null));
		assertTrue(sign.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
		shadowOf(web).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(sign).getResultIntent());
		assertEquals(1, answers.size());
	}
}
