package com.norronex.mf.web.plugin;

import static com.norronex.mf.web.plugin.PageCalls.call;
import static com.norronex.mf.web.plugin.PageCalls.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;

import app.license.StringTable;

import cn.com.norronex.mf.v1.activity.MFWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPluginsTest {

	/** Full brightness and restore set the window's brightness; an unknown action is refused. */
	@Test
	public void brightness() throws Exception {
		MFWebViewActivity activity = PageCalls.open();
		assertEquals(1, status(call(activity, "XIBBrightnessPlugin", StringTable.get(6486))));
		assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL, activity.getWindow().getAttributes().screenBrightness, 0f);
		assertEquals(1, status(call(activity, "XIBBrightnessPlugin", StringTable.get(6487))));
		assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, activity.getWindow().getAttributes().screenBrightness, 0f);
		assertEquals(3, status(call(activity, "XIBBrightnessPlugin", "none")));
	}

	/**
	 * Open URI starts the browser intent and answers by status; without a URI it fails. The
	 * progress and close-dialog actions act on the container.
	 */
	@Test
	public void commonTools() throws Exception {
		MFWebViewActivity activity = PageCalls.open();
		assertEquals(1, status(call(activity, "XIBCommonToolsPlugin", StringTable.get(20140), StringTable.get(20093), "https://example.org/a")));
		assertEquals("https://example.org/a", shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals(2, status(call(activity, "XIBCommonToolsPlugin", StringTable.get(20140), StringTable.get(20093), "")));

		assertEquals(1, status(call(activity, "XIBCommonToolsPlugin", StringTable.get(20137), StringTable.get(20127), "wait", StringTable.get(20129), StringTable.get(11845))));
		assertEquals("wait", activity.progressText.getText().toString());
		assertTrue(activity.loading);
		call(activity, "XIBCommonToolsPlugin", StringTable.get(20138));
		assertEquals(false, activity.loading);

		// No plugin lists its actions in the registry, so has-method answers not found.
		assertEquals(2, status(call(activity, "XIBCommonToolsPlugin", StringTable.get(20144),
				StringTable.get(20087), "XIBBrightnessPlugin", StringTable.get(20089), StringTable.get(6486))));
	}
}
