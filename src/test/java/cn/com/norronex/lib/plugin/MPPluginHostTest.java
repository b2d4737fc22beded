/*
 * Runs two plugins through MPPluginHost against one page. The QR call's first answer carries a
 * base64 picture that must decode back to the text it was given. The share call starts a sheet for
 * result with request code 273. The host then runs that sheet, which finishes cancelled, and the
 * page's answers end as the single cancel result.
 */
package cn.com.norronex.lib.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.license.StringTable;
import cn.com.norronex.lib.share.activtiy.SocialShareActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ImageCodec;
import unnamed.JsonUtils2;
import unnamed.PluginDispatcher.ResultCode;
import unnamed.QRCodeDecoder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MPPluginHostTest {

	/**
	 * Both mPaaS plugins through the example host: a QR code, and a share whose sheet, started with
	 * the plugin's request, closes at once, cancelled, so the page gets the cancel answer.
	 */
	@Test
	public void pluginsAnswerThroughTheHost() throws Exception {
		Activity page = MPPluginHost.page();
		JSONObject code = new JSONObject();
		code.put(StringTable.get(7982), "https://bank.example/pay?id=9");
		// call returns the answer strings gathered for this call; the first is a JSON object whose
		// field holds the encoded picture.
		List<String> answers = MPPluginHost.call(new MPQRScanPlugin(), page, 7973, 7980, 7974, code);
		String image = JSON.parseObject(answers.get(0)).getString(StringTable.get(7989));
		assertEquals("https://bank.example/pay?id=9", QRCodeDecoder.decodeBitmap(ImageCodec.decodeBase64(image)));

		JSONObject share = new JSONObject();
		share.put(StringTable.get(13506), "https://bank.example/offer");
		share.put(StringTable.get(13498), "2");
		answers = MPPluginHost.call(new MPSocialSharePlugin(), page, 13514, 13518, 13515, share);
		// peek leaves the started request in place, so runStarted below can still take and run it.
		assertEquals(273, shadowOf(page).peekNextStartedActivityForResult().requestCode);
		Activity sheet = MPPluginHost.runStarted(page);
		assertEquals(SocialShareActivity.class, sheet.getClass());
		assertTrue(sheet.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(sheet).getResultCode());
		assertEquals(List.of(JsonUtils2.resultJson(ResultCode.RESULT_CANCEL).toString()), answers);
	}
}
