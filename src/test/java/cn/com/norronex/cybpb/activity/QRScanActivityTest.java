/*
 * Follows a scan round trip. A web page's plugin call starts the scan screen for a result, and the
 * torch is toggled on an emulated back camera. A gallery picture of a generated QR code is then
 * fed back, and its decoded text must reach the scan screen's result and then the page's answer
 * callback. Native graphics mode gives the bitmap real pixels to compress and decode.
 */
package cn.com.norronex.cybpb.activity;

import static org.junit.Assert.assertEquals;
import com.norronex.mf.web.plugin.PageCalls;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;

import app.license.StringTable;
import cn.com.norronex.cybpb.R;
import cn.com.norronex.mf.v1.activity.MFWebViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLooper;

import unnamed.PluginManager;
import unnamed.QrCodeUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRScanActivityTest {

	/** Lets the click throttle's interval pass and clicks the view. */
	private static void click(Activity activity, int id) {
		// Idling 400 ms moves the clock past the throttle's interval, so back-to-back clicks in
		// the test are not dropped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		activity.findViewById(id).performClick();
	}

	/** The page asks for a scan; the torch goes on and off; the code comes from a gallery picture and its answer reaches the page. */
	@Test
	public void scanFromGalleryAnswersThePage() throws Exception {
		// Registers camera 0 as back-facing so the scan screen has a camera to open.
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		MFWebViewActivity page = PageCalls.open();
		List<String> answers = new ArrayList<>();
		JSONObject call = new JSONObject().put(PluginManager.KEY_SERVICE, "XIBQRScanPlugin")
				.put(PluginManager.KEY_ACTION, StringTable.get(10332)).put(PluginManager.KEY_ARGS, new JSONObject());
		// Each answer the plugin sends to the page is kept as a JSON string in answers.
		page.getXLWebView().getPluginManager().execute(call.toString(), answers::add);
		ShadowLooper.idleMainLooper();
		ShadowActivity.IntentForResult toScan = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(QRScanActivity.class.getName(), toScan.intent.getComponent().getClassName());

		QRScanActivity scan = Robolectric.buildActivity(QRScanActivity.class, toScan.intent).setup().get();
		Camera camera = scan.mQRCodeView.camera;
		Camera.Parameters parameters = camera.getParameters();
		((ShadowCamera.ShadowParameters) Shadow.extract(parameters)).setSupportedFlashModes("off", "torch");
		camera.setParameters(parameters);
		// The first click sets torch and swaps the tip to its close text; the second sets the
		// flash back to off.
		click(scan, R.id.flash_set);
		assertEquals("torch", camera.getParameters().getFlashMode());
		assertEquals(scan.getString(R.string.close_flash_tips), scan.flashSetTips.getText().toString());
		click(scan, R.id.flash_set);
		assertEquals("off", camera.getParameters().getFlashMode());

		click(scan, R.id.open_gallery);
		ShadowActivity.IntentForResult toGallery = shadowOf(scan).getNextStartedActivityForResult();
		File picture = File.createTempFile("code", ".png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// Encodes the link in a 400 by 400 bitmap and writes it as a PNG, the picture the
			// gallery returns below.
			QrCodeUtils.createQrCode("https://bank.example/pay?id=7", 400, 400, null).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// the phone's vibrator, under the (hidden) name the screen asks for
		((ShadowContextImpl) Shadow.extract(scan.getBaseContext())).setSystemService(StringTable.a(11131),
				RuntimeEnvironment.getApplication().getSystemService(Vibrator.class));
		shadowOf(scan).receiveResult(toGallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		// The decode finishes the screen later, so the loop idles the looper up to 100 times, 20
		// ms apart (about two seconds), until the screen is finishing.
		for (int i = 0; i < 100 && !scan.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Intent result = shadowOf(scan).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
		assertEquals("https://bank.example/pay?id=7", result.getStringExtra(StringTable.a(11151)));

		// Passes the scan result on to the page, whose first answer must report status 1.
		shadowOf(page).receiveResult(toScan.intent, Activity.RESULT_OK, result);
		ShadowLooper.idleMainLooper();
		assertEquals(1, new JSONObject(answers.get(0)).getInt("status"));
	}
}
