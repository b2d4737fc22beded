package cn.com.norronex.lib.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.license.StringTable;
import cn.com.norronex.mf.v1.activity.MFWebViewActivity;
import cn.com.norronex.xibpb.mpass.h5.plugin.MPServiceCommonPlugin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.nebula.activity.H5ActivityResultManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ImageCodec;
import unnamed.QRCodeDecoder;
import unnamed.UrlHandler;

/**
 * Example host of the mPaaS plugins, doing the mPaaS H5 container's part under Robolectric: it
 * shows a page, hands each plugin a page's call as an H5Event and prints the answer the plugin
 * sends back through its H5BridgeContext; results of activities that a plugin starts go back
 * through H5ActivityResultManager, as the container's activity hands them on. Not a test: README
 * names how to run it ({@link #main(String[])}).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MPPluginHost {

	/** The activity showing the calling page. */
	public static Activity page() throws Exception {
		File html = File.createTempFile("page", ".html");
		return Robolectric.buildActivity(MFWebViewActivity.class,
				UrlHandler.webIntent(RuntimeEnvironment.getApplication(), "file://" + html.getAbsolutePath())).setup().get();
	}

	/**
	 * Hands the plugin the page's call of the action (under the plugin's action and parameter
	 * keys) and returns the answers sent back to the page.
	 */
	public static List<String> call(MPServiceCommonPlugin plugin, Activity page, int actionKey, int action, int paramKey, JSONObject param) {
		JSONObject event = new JSONObject();
		event.put(StringTable.get(actionKey), StringTable.get(action));
		event.put(StringTable.get(paramKey), param);
		List<String> answers = new ArrayList<>();
		plugin.handleEvent(new H5Event(page, event), result -> answers.add(result.toJSONString()));
		ShadowLooper.idleMainLooper();
		return answers;
	}

	/**
	 * Lets the activity that a plugin started for a result run, as the phone starts it, and, once
	 * it has finished, hands the plugin the result code and data that it set, as the container's
	 * activity does through H5ActivityResultManager. Returns the started activity.
	 */
	public static Activity runStarted(Activity page) throws Exception {
		ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
		Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, started.intent).setup().get();
		ShadowLooper.idleMainLooper();
		if (activity.isFinishing()) {
			ShadowActivity finished = shadowOf(activity);
			H5ActivityResultManager.getInstance().sendResult(started.requestCode, finished.getResultCode(), finished.getResultIntent());
			ShadowLooper.idleMainLooper();
		}
		return activity;
	}

	/** Runs the example and exits with 0 when it ran through. */
	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = JUnitCore.runClasses(MPPluginHost.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** A QR code, a share with no content and a share of a page, each with the answers the page gets. */
	@Test
	public void run() throws Exception {
		Activity page = page();
		JSONObject code = new JSONObject();
		code.put(StringTable.get(7982), "https://bank.example/pay?id=9");
		List<String> answers = call(new MPQRScanPlugin(), page, 7973, 7980, 7974, code);
		String image = JSON.parseObject(answers.get(0)).getString(StringTable.get(7989));
		System.out.println("QR code of: " + QRCodeDecoder.decodeBitmap(ImageCodec.decodeBase64(image)));

		JSONObject nothing = new JSONObject();
		nothing.put(StringTable.get(13506), "");
		nothing.put(StringTable.get(13508), "");
		System.out.println("share of nothing: " + call(new MPSocialSharePlugin(), page, 13514, 13518, 13515, nothing));

		JSONObject share = new JSONObject();
		share.put(StringTable.get(13506), "https://bank.example/offer");
		share.put(StringTable.get(13498), "2");
		answers = call(new MPSocialSharePlugin(), page, 13514, 13518, 13515, share);
		Activity sheet = runStarted(page);
		System.out.println("share opens " + sheet.getClass().getName() + (sheet.isFinishing()
				? ", which closes with result " + shadowOf(sheet).getResultCode() : ", which stays open"));
		System.out.println("share, the page then gets: " + answers);
	}
}
