package cn.com.norronex.lib.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.license.StringTable;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.nebula.activity.H5ActivityResultManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import unnamed.ImageCodec;
import unnamed.JSONObject;
import unnamed.QRCodeDecoder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MPPluginHostTest {

	/** Both mPaaS plugins answer the example host: a QR code, and a share whose sheet reports it done. */
	@Test
	public void pluginsAnswerThroughTheHost() throws Exception {
		Activity page = MPPluginHost.page();
		JSONObject code = new JSONObject();
		code.put(StringTable.get(7982), "https://bank.example/pay?id=9");
		List<String> answers = MPPluginHost.call(new MPQRScanPlugin(), page, 7973, 7980, 7974, code);
		String image = JSON.parseObject(answers.get(0)).getString(StringTable.get(7989));
		assertEquals("https://bank.example/pay?id=9", QRCodeDecoder.decodeBitmap(ImageCodec.decodeBase64(image)));

		JSONObject share = new JSONObject();
		share.put(StringTable.get(13506), "https://bank.example/offer");
		share.put(StringTable.get(13498), "2");
		answers = MPPluginHost.call(new MPSocialSharePlugin(), page, 13514, 13518, 13515, share);
		ShadowActivity.IntentForResult sheet = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(273, sheet.requestCode);
		assertEquals(0, answers.size());
		H5ActivityResultManager.getInstance().sendResult(sheet.requestCode, Activity.RESULT_OK, new Intent());
		assertEquals("0", JSON.parseObject(answers.get(0)).getString(StringTable.get(2815)));
	}
}
