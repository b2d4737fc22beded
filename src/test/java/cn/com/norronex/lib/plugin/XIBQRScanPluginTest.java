/*
 * Drives the QR plugin through a real page's plugin manager. call builds the service, action and
 * args JSON, passes it to execute with answers::add as the callback, and idles the main looper. It
 * then reads the latest answer. generate writes the base64 picture from an answer's message into a
 * temporary PNG, and the test decodes those files back to their texts, one of them non-ASCII.
 * Empty text is answered with an error status and the parameter-failure code.
 */
package cn.com.norronex.lib.plugin;

import static org.junit.Assert.assertEquals;
import com.norronex.mf.web.plugin.PageCalls;

import android.util.Base64;

import app.license.StringTable;
import cn.com.norronex.mf.v1.activity.MFWebViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import unnamed.NativeCall;
import unnamed.PluginDispatcher;
import unnamed.PluginManager;
import unnamed.QRCodeDecoder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class XIBQRScanPluginTest {

	/**
	 * Answers pile up across every call in one test, which is why call reads only the last entry.
	 */
	private final List<String> answers = new ArrayList<>();
	private MFWebViewActivity page;

	@Before
	public void openPage() throws Exception {
		// Each test gets a fresh page, and with it its own plugin manager.
		page = PageCalls.open();
	}

	/** Makes the page's call of the QR plugin and returns the answer's message. */
	private JSONObject call(int action, JSONObject args) throws Exception {
		JSONObject json = new JSONObject().put(PluginManager.KEY_SERVICE, "XIBQRScanPlugin")
				.put(PluginManager.KEY_ACTION, StringTable.get(action)).put(PluginManager.KEY_ARGS, args);
		page.getXLWebView().getPluginManager().execute(json.toString(), answers::add);
		// Runs main-looper work so that a posted answer lands in the list before it is read. With
		// an empty list, the index below would be -1 and throw.
		ShadowLooper.idleMainLooper();
		return new JSONObject(answers.get(answers.size() - 1));
	}

	/** Generates a code for the text through the page's call and saves the picture that the page gets. */
	private File generate(String text, boolean logo) throws Exception {
		JSONObject args = new JSONObject().put(StringTable.get(10323), text);
		// With the logo flag set, one more argument is added, and the resulting code must still
		// decode to the same text.
		if (logo) {
			args.put(StringTable.get(10327), StringTable.get(10328));
		}
		String image = call(10321, args).getJSONObject("message").getString(StringTable.get(10331));
		File file = File.createTempFile("code", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(Base64.decode(image, Base64.DEFAULT));
		}
		return file;
	}

	/** Generates two codes, one with the logo, and reads them back; a code of no text is refused. */
	@Test
	public void generatesCodesAndDecodesThemFromSavedImages() throws Exception {
		File payment = generate("https://bank.example/pay?id=42", true);
		File receipt = generate("收款 100", false);
		assertEquals("https://bank.example/pay?id=42", QRCodeDecoder.decodeFile(payment.getPath()));
		assertEquals("收款 100", QRCodeDecoder.decodeFile(receipt.getPath()));

		// An empty text must be refused, not drawn.
		JSONObject refused = call(10321, new JSONObject().put(StringTable.get(10323), ""));
		// The status field is an ordinal into NativeCall.Status, so it is mapped back to its name.
		assertEquals("ERROR", NativeCall.Status.values()[refused.getInt("status")].name());
		// The message code is the parameter-failure ordinal written as a string, for example "3"
		// if it were fourth.
		assertEquals(String.valueOf(PluginDispatcher.ResultCode.RESULT_PARAM_FAILD.ordinal()), refused.getJSONObject("message").getString(StringTable.get(2815)));
	}
}
