package cn.com.norronex.cybocrlibrary.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;

import app.license.StringTable;

import cn.com.norronex.mf.v1.activity.MFWebViewActivity;

import com.norronex.mf.web.plugin.PageCalls;
import com.pingan.idverify.data.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CallbackContext;
import unnamed.JsonUtils2;
import unnamed.NativeCall;

@RunWith(RobolectricTestRunner.class)
public class CybOcrPluginTest {

	/**
	 * A page call for the card check answers the page and opens no camera: the dispatcher's
	 * permission step (action 541) reads the permission under another hidden key than the one it
	 * was given, so it takes its own error path before the licence check. A call without an
	 * action is refused as a parameter error.
	 */
	@Test
	public void pageCallAnswersWithoutCamera() throws Exception {
		MFWebViewActivity activity = PageCalls.open();
		shadowOf(activity.getApplication()).grantPermissions(StringTable.get(11179));
		List<JSONObject> answers = PageCalls.call(activity, "CybOcrPlugin", StringTable.get(11197));
		assertEquals(JsonUtils2.createError(StringTable.get(18859)).toString(), answers.get(0).getJSONObject("message").toString());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(3, PageCalls.status(PageCalls.call(activity, "CybOcrPlugin", "")));
	}

	/**
	 * A capture screen that the user leaves without a result (back or cancel) still answers the
	 * page's callback, with an error.
	 */
	@Test
	public void cancelledCameraAnswersPage() throws Exception {
		MFWebViewActivity activity = PageCalls.open();
		CybOcrPlugin plugin = (CybOcrPlugin) activity.getXLWebView().getPluginManager().getPlugin("CybOcrPlugin");
		List<NativeCall> answers = new ArrayList<>();
		plugin.execute("", new JSONObject(), new CallbackContext("CybOcrPlugin", activity.getXLWebView()) {
			@Override
			public void onResult(NativeCall result) {
				answers.add(result);
			}
		});
		plugin.onActivityResult(4201, Activity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, answers.size());
		assertEquals(NativeCall.Status.ERROR.ordinal(), answers.get(0).getStatus());
	}

	/** Two equal settings of the ID-card reader are stored as different text. */
	@Test
	public void equalSettingsAreStoredApart() {
		PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());
		store.setTopMargin(20f);
		store.setBottomMargin(20f);
		SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences(StringTable.get(16106), 0);
		assertNotEquals(stored.getString(StringTable.get(16121), null), stored.getString(StringTable.get(16123), null));
	}
}
