package com.norronex.mf.web.plugin;

import static com.norronex.mf.web.plugin.PageCalls.call;
import static com.norronex.mf.web.plugin.PageCalls.press;
import static com.norronex.mf.web.plugin.PageCalls.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import app.license.StringTable;

import cn.com.norronex.cybpb.activity.LoginActivity;
import cn.com.norronex.mf.v1.R;
import cn.com.norronex.mf.v1.activity.MFWebViewActivity;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ThemeProvider;
import unnamed.ThemeType;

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

	/**
	 * A toast shows and answers at once, and is refused without its text; a dialog answers when
	 * its ok button is pressed, an alert fails when its no button is.
	 */
	@Test
	public void toastAndDialogs() throws Exception {
		MFWebViewActivity activity = PageCalls.open();
		assertEquals(1, status(call(activity, "XIBCommonToolsPlugin", StringTable.get(20135), StringTable.get(20131), "hello")));
		assertNotNull(ShadowToast.getLatestToast());
		assertEquals(3, status(call(activity, "XIBCommonToolsPlugin", StringTable.get(20135))));

		List<JSONObject> dialog = call(activity, "XIBCommonToolsPlugin", StringTable.get(20136), StringTable.get(20126), "msg");
		assertTrue(dialog.isEmpty());
		press(R.id.ok);
		assertEquals(1, status(dialog));
		List<JSONObject> alert = call(activity, "XIBCommonToolsPlugin", StringTable.get(20146), StringTable.get(20112), "msg");
		press(R.id.no);
		assertEquals(2, status(alert));
	}

	/**
	 * An ajax request reaches a server on this machine and its JSON or text answer comes back; a
	 * request without an address fails.
	 */
	@Test
	public void ajax() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = ("{\"got\":\"" + exchange.getRequestMethod() + " " + exchange.getRequestURI() + "\"}").getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			MFWebViewActivity activity = PageCalls.open();
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a?x=1";
			List<JSONObject> json = call(activity, "XIBCommunicationPlugin", StringTable.get(11705), StringTable.get(11706), url,
					StringTable.get(11701), "3000", StringTable.get(11699), StringTable.get(6376));
			assertEquals("GET /a?x=1", json.get(0).getJSONObject("message").getString("got"));
			List<JSONObject> text = call(activity, "XIBCommunicationPlugin", StringTable.get(11705), StringTable.get(11706), url,
					StringTable.get(11701), "3000");
			assertTrue(text.get(0).getJSONObject("message").toString().contains("GET"));
			assertEquals(3, status(call(activity, "XIBCommunicationPlugin", StringTable.get(11705), StringTable.get(11701), "3000")));
		} finally {
			server.stop(0);
		}
	}

	/** An event goes out as a broadcast with its name and data; an unknown action is refused. */
	@Test
	public void event() throws Exception {
		MFWebViewActivity activity = PageCalls.open();
		assertEquals(1, status(call(activity, "XIBEventPlugin", StringTable.get(20751), StringTable.get(20753), "paid", StringTable.get(20755), "{}")));
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent intent = sent.get(sent.size() - 1);
		assertEquals(StringTable.get(20752), intent.getAction());
		assertEquals("paid", intent.getStringExtra(StringTable.get(20753)));
		assertEquals(3, status(call(activity, "XIBEventPlugin", "none")));
	}

	/**
	 * Fingerprint info reports the switch as off on a phone without fingerprint login; turning
	 * login on fails there; turning it off asks first and, once confirmed, answers the failed
	 * request to the bank's server.
	 */
	@Test
	public void fingerprint() throws Exception {
		MFWebViewActivity activity = PageCalls.open();
		List<JSONObject> info = call(activity, "XIBFingerprintPlugin", StringTable.get(1593));
		assertEquals(StringTable.get(1587), info.get(0).getJSONObject("message").getString(StringTable.get(1590)));
		assertEquals(2, status(call(activity, "XIBFingerprintPlugin", StringTable.get(1594))));
		List<JSONObject> off = call(activity, "XIBFingerprintPlugin", StringTable.get(1595));
		assertTrue(off.isEmpty());
		press(R.id.ok);
		assertEquals(2, status(off));
	}

	/**
	 * Login for a result opens the login page and answers with its result; logout opens the login
	 * screen; the logout broadcast ends the session and opens its page; a theme switch applies the
	 * theme; a navigation call without its action is refused.
	 */
	@Test
	public void navigate() throws Exception {
		MFWebViewActivity activity = PageCalls.open();
		List<JSONObject> login = call(activity, "XIBNavigatePlugin", StringTable.get(4207), StringTable.get(4197), StringTable.get(4198),
				StringTable.get(4199), new JSONObject().put(StringTable.get(4194), StringTable.get(4196))
				.put(StringTable.get(21859), "https://example.org/login").toString());
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(MFWebViewActivity.class.getName(), page.getComponent().getClassName());
		shadowOf(activity).receiveResult(page, Activity.RESULT_OK, null);
		assertEquals(1, status(login));

		call(activity, "XIBNavigatePlugin", StringTable.get(4207), StringTable.get(4197), StringTable.get(4200));
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, status(call(activity, "XIBNavigatePlugin", StringTable.get(4207), StringTable.get(4197), StringTable.get(4202))));
		assertEquals(MFWebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, status(call(activity, "XIBNavigatePlugin", StringTable.get(4207), StringTable.get(4197), StringTable.get(4203),
				StringTable.get(21884), StringTable.get(21888))));
		assertEquals(ThemeType.MINOR, ThemeProvider.getInstance().getThemeType());
		ThemeProvider.getInstance().apply(activity, ThemeType.DEFAULT);
		assertEquals(3, status(call(activity, "XIBNavigatePlugin", StringTable.get(4207))));
	}

	/**
	 * A page address is handed on to open in the style asked for, and refused when there is none;
	 * header options hide the header and colour the bar.
	 */
	@Test
	public void uiControl() throws Exception {
		MFWebViewActivity activity = PageCalls.open();
		// The address goes to the app's router, whose page prefixes are hidden strings.
		assertEquals(1, status(call(activity, "XIBUIControlPlugin", StringTable.get(5969), "url", "https://example.org/p")));
		assertEquals(3, status(call(activity, "XIBUIControlPlugin", StringTable.get(5969))));
		assertEquals(1, status(call(activity, "XIBUIControlPlugin", StringTable.get(5975), StringTable.get(5976), StringTable.get(5978),
				StringTable.get(5979), "#FF0000")));
		assertEquals(View.GONE, activity.headerLayout.getVisibility());
		assertEquals(0xFFFF0000, activity.headerColor);
	}
}
