package cn.com.norronex.cybsafelibrary.plugin;

import static org.junit.Assert.assertEquals;
import com.norronex.mf.web.plugin.PageCalls;
import static org.junit.Assert.assertThrows;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.license.H;
import cn.com.norronex.mf.v1.activity.MFWebViewActivity;
import com.galtenex.yessafe.log4j.Log;
import com.norronex.mf.app.XibApplication;
import unnamed.NativeCall;
import unnamed.PluginManager;

@RunWith(RobolectricTestRunner.class)
public class CybSafePluginTest {

	PluginManager pm;

	/** The page's call of the action; the answers it gets, as JSON. */
	List<JSONObject> call(String action, JSONObject args) throws Exception {
		List<String> answers = new ArrayList<>();
		pm.execute(new JSONObject().put(PluginManager.KEY_SERVICE, "CybSafePlugin").put(PluginManager.KEY_ACTION, action)
				.put(PluginManager.KEY_ARGS, args).toString(), answers::add);
		ShadowLooper.idleMainLooper();
		List<JSONObject> json = new ArrayList<>();
		for (String a : answers) {
			json.add(new JSONObject(a));
		}
		return json;
	}

	static String userId(JSONObject answer) throws Exception {
		return answer.getJSONObject(NativeCall.KEY_MESSAGE).getString(H.a(21105));
	}

	@After
	public void logOff() {
		Log.SWITCH_LOG = false;
	}

	/**
	 * Page calls through the bridge. The first starts the token SDK and turns its log on, whose
	 * file set-up reads a hidden date pattern and fails: the SDK's actions stop there. Those that
	 * stand without it answer: the fingerprint set is recorded, the user id comes from the stored
	 * history (a history that is not JSON answers the error with the default), and the actions
	 * the base class handles are declined.
	 */
	@Test
	public void actionsAnswerPage() throws Exception {
		pm = PageCalls.open().getXLWebView().getPluginManager();
		XibApplication app = XibApplication.getInstance();
		assertThrows(ExceptionInInitializerError.class, () -> call(H.a(21222), new JSONObject()));

		List<JSONObject> answers = call(H.a(21221), new JSONObject());
		assertEquals(NativeCall.Status.OK.ordinal(), answers.get(0).getInt(NativeCall.KEY_STATUS));
		assertEquals(H.a(21155), app.getPreference(H.a(21154), null));

		for (String user : new String[] { "u1", "u2" }) {
			app.saveValue(H.a(21108), new JSONObject().put(H.a(21104), user).toString());
			assertEquals(user, userId(call(H.a(21245), new JSONObject()).get(0)));
		}
		app.saveValue(H.a(21108), "u3");
		answers = call(H.a(21245), new JSONObject());
		assertEquals(1, answers.size());
		assertEquals(NativeCall.Status.ERROR.ordinal(), answers.get(0).getInt(NativeCall.KEY_STATUS));
		assertEquals(H.a(21110), userId(answers.get(0)));

		assertEquals(NativeCall.Status.PARAM_ERROR.ordinal(), call(H.a(21241), new JSONObject()).get(0).getInt(NativeCall.KEY_STATUS));
	}
}
