package cn.com.norronex.cybpb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import cn.com.norronex.mf.v1.activity.MFWebViewActivity;

import com.norronex.mf.app.XibApplication;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.license.StringTable;
import unnamed.ActivityFinder;
import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class SchemeReceivedActivityTest {

	/**
	 * The link another app or a page opens: the command under its key, then the data's marker,
	 * three characters the handler skips after it (the marker's text is hidden, so its length is
	 * not known here), the data object, and the end marker.
	 */
	private static SchemeReceivedActivity open(String command, String data) throws Exception {
		String link = "cybpb://scheme?" + StringTable.a(978) + "=" + command;
		if (data != null) {
			link += "&" + StringTable.a(980) + "___" + URLEncoder.encode(data, "UTF-8") + StringTable.a(981);
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(SchemeReceivedActivity.class.getName(),
				RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		return Robolectric.buildActivity(SchemeReceivedActivity.class, intent).create().get();
	}

	private static String data(String... pairs) throws Exception {
		JSONObject json = new JSONObject().put(StringTable.a(982), "control").put(StringTable.a(983), "event");
		for (int i = 0; i < pairs.length; i += 2) {
			json.put(pairs[i], pairs[i + 1]);
		}
		return json.toString();
	}

	/** Each command answers the web page beneath it; a link without data only closes the handler. */
	@Test
	public void commandsAnswerThePageBeneath() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		server.createContext("/", exchange -> {
			byte[] out = (base + "result").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, out.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(out);
			}
		});
		server.start();
		try {
			RuntimeEnvironment.getApplication().getSharedPreferences(AppConfig.PREFS_NAME, 0).edit().putString("base_url", base).commit();
			AppConfig.load(RuntimeEnvironment.getApplication());
			Intent page = new Intent().putExtra(StringTable.get(12142), "http://127.0.0.1/" + StringTable.a(1004));
			// Resumed but not yet shown: a shown page's finish asks for the keyboard service by a hidden name.
			MFWebViewActivity web = Robolectric.buildActivity(MFWebViewActivity.class, page).create().start().resume().get();

			assertTrue(open(StringTable.a(985), data(StringTable.a(999), StringTable.a(974))).isFinishing());
			String answer = shadowOf(web.getXLWebView()).getLastEvaluatedJavascript();
			assertTrue(answer, answer.startsWith(StringTable.a(964)) && answer.contains(StringTable.a(993)));

			open(StringTable.a(988), data(StringTable.a(992), "menus", StringTable.a(991), "[1,2]"));
			open(StringTable.a(987), data(StringTable.a(992), "menus"));
			assertTrue(shadowOf(web.getXLWebView()).getLastEvaluatedJavascript().contains("[1,2]"));

			open(StringTable.a(989), data("path", "x"));
			for (int i = 0; i < 100 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertTrue(String.valueOf(started), started.toUri(0).contains(base + "result"));

			String before = shadowOf(web.getXLWebView()).getLastEvaluatedJavascript();
			assertTrue(open(StringTable.a(985), null).isFinishing());
			assertEquals(before, shadowOf(web.getXLWebView()).getLastEvaluatedJavascript());

			// The page's finish lets go of it in the app's activity list.
			assertTrue(ActivityFinder.getInstance().activities.contains(web));
			open(StringTable.a(986), data());
			assertFalse(ActivityFinder.getInstance().activities.contains(web));
		} finally {
			server.stop(0);
		}
	}

	/** Started with no link, or with a link whose escape is broken, the handler only closes. */
	@Test
	public void closesOnAMissingOrBrokenLink() {
		Intent none = new Intent(RuntimeEnvironment.getApplication(), SchemeReceivedActivity.class);
		assertTrue(Robolectric.buildActivity(SchemeReceivedActivity.class, none).create().get().isFinishing());
		Intent broken = new Intent(Intent.ACTION_VIEW, Uri.parse("cybpb://scheme?" + StringTable.a(978) + "=%zz"));
		assertTrue(Robolectric.buildActivity(SchemeReceivedActivity.class, broken).create().get().isFinishing());
	}
}
