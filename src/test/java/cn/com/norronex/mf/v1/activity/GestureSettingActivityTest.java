package cn.com.norronex.mf.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import cn.com.norronex.mf.v1.R;
import cn.com.norronex.mf.v1.widget.LockPatternView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.license.StringTable;
import unnamed.ActionManager;
import unnamed.LoginFlow;
import unnamed.SuccessListener;

@RunWith(RobolectricTestRunner.class)
public class GestureSettingActivityTest {

	/** Draws the cells (numbered row * 3 + column) with one finger, as touch events on the grid. */
	private static void draw(LockPatternView view, int... cells) {
		float square = Math.min(view.getWidth(), view.getHeight()) / 3f;
		float left = (view.getWidth() - square * 3) / 2f, top = (view.getHeight() - square * 3) / 2f;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i <= cells.length; i++) {
			int cell = cells[Math.min(i, cells.length - 1)];
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, action,
					left + square * (cell % 3 + 0.5f), top + square * (cell / 3 + 0.5f), 0));
		}
	}

	/**
	 * Started as LoginFlow.openGestureSetting starts it: a drawing under five cells is refused, a
	 * second drawing that differs from the first sends the screen back to the first after a second,
	 * and two equal drawings go on to fetch the login token that keys the saved pattern. With no
	 * server set, the token answer's hidden status default does not parse.
	 */
	@Test
	public void setsGestureDrawnTwiceAfterAMismatch() {
		GestureSettingActivity activity = Robolectric.buildActivity(GestureSettingActivity.class).setup().get();
		LockPatternView grid = activity.lockPatternView;
		draw(grid, 0, 1, 2);
		assertEquals(GestureSettingActivity.Stage.INTRODUCTION, activity.stage);
		draw(grid, 0, 1, 2, 5, 8);
		assertEquals(GestureSettingActivity.Stage.NEEDTOCONFIRM, activity.stage);
		draw(grid, 0, 3, 6, 7, 8);
		assertEquals(activity.getString(R.string.lockpattern_need_to_unlock_wrong), activity.headerText.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(GestureSettingActivity.Stage.INTRODUCTION, activity.stage);
		draw(grid, 0, 1, 2, 5, 8);
		draw(grid, 0, 1, 2, 5, 8);
		assertThrows(NumberFormatException.class, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)));
	}

	/** The screen's answer reaches the listener that the login flow opened it for. */
	@Test
	public void handsTheSetGestureBackToTheLoginFlow() {
		LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
		final Object[] heard = new Object[1];
		((LoginFlow) ActionManager.getLoginActions()).openGestureSetting(host, new SuccessListener() {
			@Override
			public void onSuccess(Object result) {
				heard[0] = result;
			}
			@Override
			public void onFail(String message) {
			}
		}, null);
		shadowOf(Looper.getMainLooper()).idle();
		Intent asked = shadowOf(host).getNextStartedActivity();
		assertEquals(GestureSettingActivity.class.getName(), asked.getComponent().getClassName());
		Intent answer = new Intent().putExtra(StringTable.get(884), 0).putExtra(StringTable.get(885), "{\"set\":true}");
		shadowOf(host).receiveResult(asked, Activity.RESULT_OK, answer);
		assertEquals("{\"set\":true}", heard[0].toString());
	}
}
