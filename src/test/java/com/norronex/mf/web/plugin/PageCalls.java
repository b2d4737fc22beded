package com.norronex.mf.web.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.com.norronex.mf.v1.activity.MFWebViewActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PluginManager;
import unnamed.UrlHandler;

/**
 * Opens a page in the web container and hands page calls to its plugins, as the bridge's default
 * handler does.
 */
public final class PageCalls {

	private PageCalls() {
	}

	/** The web container showing an empty local page. */
	public static MFWebViewActivity open() throws Exception {
		File page = File.createTempFile("page", ".html");
		Files.write(page.toPath(), "<html></html>".getBytes());
		return Robolectric.buildActivity(MFWebViewActivity.class,
				UrlHandler.webIntent(RuntimeEnvironment.getApplication(), "file://" + page.getAbsolutePath())).setup().get();
	}

	/**
	 * Calls the service's action with the args (key, value pairs) and returns the answers, as
	 * JSON, once at least one has come (or after about five seconds).
	 */
	public static List<JSONObject> call(MFWebViewActivity activity, String service, String action, Object... args) throws Exception {
		JSONObject json = new JSONObject().put(PluginManager.KEY_SERVICE, service).put(PluginManager.KEY_ACTION, action);
		JSONObject params = new JSONObject();
		for (int i = 0; i < args.length; i += 2) {
			params.put((String) args[i], args[i + 1]);
		}
		json.put(PluginManager.KEY_ARGS, params);
		List<JSONObject> answers = new ArrayList<>();
		activity.getXLWebView().getPluginManager().execute(json.toString(), result -> {
			try {
				answers.add(new JSONObject(result));
			} catch (Exception e) {
				throw new AssertionError(result, e);
			}
		});
		for (int i = 0; i < 100 && answers.isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (answers.isEmpty()) {
				Thread.sleep(50);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return answers;
	}

	/** The status of the last answer (1 OK, 2 ERROR, 3 PARAM_ERROR), -1 when none came. */
	public static int status(List<JSONObject> answers) {
		return answers.isEmpty() ? -1 : answers.get(answers.size() - 1).optInt("status");
	}

	/** Presses the button of the dialog shown last and lets the answer through. */
	public static void press(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
