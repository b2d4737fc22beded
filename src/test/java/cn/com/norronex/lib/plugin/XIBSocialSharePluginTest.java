package cn.com.norronex.lib.plugin;

import static org.junit.Assert.assertEquals;
import com.norronex.mf.web.plugin.PageCalls;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import app.license.StringTable;
import cn.com.norronex.lib.share.activtiy.SocialShareActivity;
import cn.com.norronex.mf.v1.activity.MFWebViewActivity;
import cn.com.norronex.xibpb.v3.sharelibrary.R;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import unnamed.JsonUtils2;
import unnamed.PluginDispatcher.ResultCode;
import unnamed.PluginManager;

@RunWith(RobolectricTestRunner.class)
public class XIBSocialSharePluginTest {

	private final List<String> answers = new ArrayList<>();
	private MFWebViewActivity page;

	@Before
	public void openPage() throws Exception {
		page = PageCalls.open();
	}

	/** Makes the page's call of the share plugin and lets the main looper run. */
	private void call(int action, JSONObject args) throws Exception {
		JSONObject json = new JSONObject().put(PluginManager.KEY_SERVICE, "XIBSocialSharePlugin")
				.put(PluginManager.KEY_ACTION, StringTable.get(action)).put(PluginManager.KEY_ARGS, args);
		page.getXLWebView().getPluginManager().execute(json.toString(), answers::add);
		ShadowLooper.idleMainLooper();
	}

	/** A phone with WeChat installed. */
	private static void installWeChat(Application app) throws Exception {
		Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
		signature.setAccessible(true);
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		weChat.signatures = new Signature[] { new Signature((String) signature.get(null)) };
		shadowOf(app.getPackageManager()).installPackage(weChat);
	}

	/**
	 * WeChat's answer, sent the way the WeChat SDK sends it: to the entry activity that the SDK
	 * derives from the app's package, which the phone then resolves and starts.
	 */
	private static void answerFromWeChat(Application app, BaseResp resp) throws Exception {
		Bundle bundle = new Bundle();
		resp.toBundle(bundle);
		bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = app.getPackageName();
		args.content = "weixin://sendresp";
		args.bundle = bundle;
		assertTrue(MMessageActV2.send(app, args));
		Intent answer = shadowOf(app).getNextStartedActivity();
		ActivityInfo entry = app.getPackageManager().resolveActivity(answer, 0).activityInfo;
		String name = entry.targetActivity != null ? entry.targetActivity : entry.name;
		Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), answer).setup();
	}

	/** A page asks for WeChat authorisation; the user cancels it in WeChat. */
	@Test
	public void weChatAuthorisationCancelledInWeChat() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		installWeChat(app);
		call(1768, new JSONObject());
		Intent toWeChat = shadowOf(app).getNextStartedActivity();
		assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
		assertEquals("snsapi_userinfo", toWeChat.getStringExtra("_wxapi_sendauth_req_scope"));
		assertTrue(answers.isEmpty());

		SendAuth.Resp cancel = new SendAuth.Resp();
		cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
		answerFromWeChat(app, cancel);
		ShadowLooper.idleMainLooper();
		assertEquals(1, answers.size());
		String code = JsonUtils2.getResult(ResultCode.RESULT_CANCEL).toString();
		assertTrue(answers.get(0), answers.get(0).contains(code.substring(1, code.length() - 1)));
	}

	/** Shares a page to a WeChat friend and to LINE, then a share with no content. */
	@Test
	public void sharesPageToWeChatFriendAndLine() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		installWeChat(app);
		// a share with neither address nor text is refused and opens nothing
		call(1755, new JSONObject().put(StringTable.get(1749), "").put(StringTable.get(1751), ""));
		assertTrue(answers.get(0), answers.get(0).contains(page.getString(R.string.illegal_url)));
		assertEquals(null, shadowOf(app).getNextStartedActivity());

		call(1755, new JSONObject().put(StringTable.get(1735), "https://bank.example/offer").put(StringTable.get(1741), "2"));
		ShadowActivity.IntentForResult sheet = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(273, sheet.requestCode);
		// the sheet reads the request under its own (hidden) keys, so it is started with them
		Intent toSheet = new Intent(sheet.intent).putExtra(StringTable.get(15995), true)
				.putExtra(StringTable.get(15991), sheet.intent.getSerializableExtra(StringTable.get(1743)));
		Activity share = Robolectric.buildActivity(SocialShareActivity.class, toSheet).setup().get();
		Intent toWeChat = shadowOf(app).getNextStartedActivity();
		assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
		assertEquals(0, toWeChat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1)); // a friend, not the moments
		assertEquals("https://bank.example/offer", toWeChat.getStringExtra("_wxwebpageobject_webpageUrl"));

		// WeChat answers through WXEntryActivity; the sheet's result goes back to the page's plugin
		answerFromWeChat(app, new SendMessageToWX.Resp());
		shadowOf(page).receiveResult(sheet.intent, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
		ShadowLooper.idleMainLooper();
		assertEquals(2, answers.size());
		assertTrue(answers.get(1), answers.get(1).contains("\"status\":1"));

		call(1773, new JSONObject().put(StringTable.get(1710), "https://bank.example/offer").put(StringTable.get(1712), ""));
		Intent toLine = shadowOf(page).getNextStartedActivity();
		assertEquals(StringTable.get(1713), toLine.getAction());
		assertEquals(StringTable.get(1719) + "https://bank.example/offer", toLine.getDataString());
	}

	/** The share sheet closes cancelled (its cancel button): the page gets the cancel answer. */
	@Test
	public void shareSheetCancelled() throws Exception {
		call(1755, new JSONObject().put(StringTable.get(1735), "https://bank.example/offer").put(StringTable.get(1741), "2"));
		ShadowActivity.IntentForResult sheet = shadowOf(page).getNextStartedActivityForResult();
		shadowOf(page).receiveResult(sheet.intent, Activity.RESULT_CANCELED, null);
		ShadowLooper.idleMainLooper();
		assertEquals(1, answers.size());
		String code = JsonUtils2.getResult(ResultCode.RESULT_CANCEL).toString();
		assertTrue(answers.get(0), answers.get(0).contains(code.substring(1, code.length() - 1)));
	}
}
