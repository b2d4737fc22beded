package cn.com.norronex.mf.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import org.json.JSONArray;
import org.json.JSONObject;

import app.license.StringTable;
import cn.com.norronex.mf.v1.R;
import cn.com.norronex.mf.v1.entity.XIBJSChannel;
import com.norronex.mf.core.jsbridge.BridgeWebView;
import com.norronex.mf.web.plugin.PageCalls;
import unnamed.ActionInfo;
import unnamed.UrlRouter;
import unnamed.BridgeResult;
import unnamed.ClickThrottle;
import unnamed.JsonUtils2;

@RunWith(RobolectricTestRunner.class)
public class MFWebViewActivityTest {

	/** A page on this machine, opened as the app opens web addresses. */
	static MFWebViewActivity open() throws Exception {
		MFWebViewActivity activity = PageCalls.open();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	static ShadowWebView web(MFWebViewActivity activity) {
		return Shadows.shadowOf((WebView) activity.getXLWebView());
	}

	/**
	 * The page loads under the header with its back button, the header takes the page's title, and
	 * the page's channel keeps its values.
	 */
	@Test
	public void opensPageWithHeaderAndChannel() throws Exception {
		MFWebViewActivity activity = open();
		ShadowWebView web = web(activity);
		assertTrue(web.getLastLoadedUrl().startsWith("file:"));
		assertEquals(View.VISIBLE, activity.headerLayout.getVisibility());
		assertTrue(activity.leftLayout.hasOnClickListeners());
		// The load ends; the page answers the script the container runs then, and its command.
		WebView view = (WebView) activity.getXLWebView();
		web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
		ShadowLooper.idleMainLooper();
		web.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
		ShadowLooper.idleMainLooper();
		web.getWebChromeClient().onJsAlert(view, null, StringTable.get(10132) + StringTable.get(10102), null);
		assertEquals(view.getTitle(), activity.titleView.getText().toString());

		XIBJSChannel channel = (XIBJSChannel) web.getJavascriptInterface(StringTable.get(10094));
		channel.setLocal("user", "u1");
		channel.setLocal("lang", "en");
		assertEquals("u1", channel.getLocal("user"));
		assertEquals("en", channel.getLocal("lang"));
		assertNull(channel.getLocal("unknown"));
	}

	/**
	 * A page call through the channel reaches the plugin that config.xml registers, which hides the
	 * header as the page asks, and the page gets its answer; an unknown service gets the error
	 * answer.
	 */
	@Test
	public void pageCallReachesRegisteredPlugin() throws Exception {
		MFWebViewActivity activity = open();
		XIBJSChannel channel = (XIBJSChannel) web(activity).getJavascriptInterface(StringTable.get(10094));
		JSONObject call = new JSONObject().put(StringTable.get(6674), "XIBUIControlPlugin")
				.put(StringTable.get(6675), StringTable.get(5975))
				.put(StringTable.get(6676), new JSONObject().put(StringTable.get(5976), StringTable.get(5978)));
		JSONObject answer = new JSONObject(channel.callService(call.toString()));
		assertEquals(StringTable.get(19087), answer.getString(StringTable.get(19086)));
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, activity.headerLayout.getVisibility());

		call.put(StringTable.get(6674), "NoSuchPlugin");
		JSONObject error = new JSONObject(channel.callService(call.toString()));
		assertFalse(error.has(StringTable.get(19086)));
		assertEquals(JsonUtils2.buildResult(BridgeResult.ResultCode.RESULT_PARAM_FAILD).getString(StringTable.get(2815)),
				error.getString(StringTable.get(2815)));
	}

	/**
	 * The page answers a native call in two parts, the first kept open; both reach the callback,
	 * and a late answer after the last one is dropped while the rest of the queue goes on.
	 */
	@Test
	public void pageAnswersInPartsReachTheCallback() throws Exception {
		MFWebViewActivity activity = open();
		WebView view = (WebView) activity.getXLWebView();
		List<String> parts = new ArrayList<>();
		activity.getXLWebView().responseCallbacks.put("n1", parts::add);
		activity.getXLWebView().responseCallbacks.put("n2", parts::add);
		String queue = StringTable.get(13985) + "://return/" + StringTable.get(13973) + "/";
		JSONArray answers = new JSONArray()
				.put(new JSONObject().put("responseId", "n1").put("responseData", "a").put("keepCallback", true))
				.put(new JSONObject().put("responseId", "n1").put("responseData", "b"));
		activity.getXLWebView().fetchQueue();
		web(activity).getWebViewClient().shouldOverrideUrlLoading(view, queue + answers);
		activity.getXLWebView().fetchQueue();
		web(activity).getWebViewClient().shouldOverrideUrlLoading(view, queue + new JSONArray()
				.put(new JSONObject().put("responseId", "n1").put("responseData", "late"))
				.put(new JSONObject().put("responseId", "n2").put("responseData", "x")));
		assertEquals(Arrays.asList("a", "b", "x"), parts);
	}

	/** A bridge view built in a context that wraps the page's screen gets its settings and plugins. */
	@Test
	public void bridgeViewBuildsInAWrappedContext() throws Exception {
		BridgeWebView view = new BridgeWebView(new ContextThemeWrapper(open(), 0));
		assertTrue(view.getSettings().getJavaScriptEnabled());
		assertNotNull(view.getPluginManager());
	}

	/** A page's link to a native screen whose class is not a screen opens nothing and leaves the page up. */
	@Test
	public void linkToAClassThatIsNoScreenOpensNothing() throws Exception {
		MFWebViewActivity activity = open();
		Shadows.shadowOf(activity.getApplication()).checkActivities(true);
		UrlRouter.startActivityFromUrl(activity, "", String.class.getName());
		assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
	}

	/** A header action that a page's JSON gave can be serialized, as the class declares. */
	@Test
	public void headerActionSerializes() throws Exception {
		ActionInfo action = ActionInfo.parse(new JSONObject().put(StringTable.get(8218), "back"));
		new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(action);
	}

	/** A page's camera request that the user declines is denied, so the page is not left waiting. */
	@Test
	public void declinedMediaRequestIsDenied() throws Exception {
		MFWebViewActivity activity = open();
		StringBuilder answer = new StringBuilder();
		web(activity).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
			@Override
			public Uri getOrigin() {
				return Uri.parse("https://page.example");
			}

			@Override
			public String[] getResources() {
				return new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE};
			}

			@Override
			public void grant(String[] resources) {
				answer.append("granted");
			}

			@Override
			public void deny() {
				answer.append("denied");
			}
		});
		ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("denied", answer.toString());
	}

	/**
	 * A back tap right after another click is refused by the close throttle; the header buttons
	 * take taps again afterwards.
	 */
	@Test
	public void backTapRefusedByCloseThrottleLeavesButtonsUsable() throws Exception {
		MFWebViewActivity activity = open();
		ClickThrottle.getInstance().setLastClickTime(SystemClock.uptimeMillis());
		activity.leftLayout.performClick();
		assertFalse(activity.isFinishing());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(activity.leftLayout.isClickable());
	}
}
