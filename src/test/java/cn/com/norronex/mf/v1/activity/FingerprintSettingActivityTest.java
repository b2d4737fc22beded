package cn.com.norronex.mf.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;

import cn.com.norronex.mf.v1.R;

import com.galtenex.fingerprint.FingerprintAuthDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadow.api.Shadow;

import app.license.StringTable;
import unnamed.AuthCallback;

@RunWith(RobolectricTestRunner.class)
public class FingerprintSettingActivityTest {

	/** Opens the screen on a device with a sensor and the given fingers, and taps set. */
	private static ShadowActivity start(boolean enrolled) {
		Context app = RuntimeEnvironment.getApplication();
		ShadowFingerprintManager device = Shadow.extract(app.getSystemService(FingerprintManager.class));
		device.setIsHardwareDetected(true);
		device.setDefaultFingerprints(enrolled ? 1 : 0);
		Intent intent = new Intent(app, FingerprintSettingActivity.class).putExtra(StringTable.get(1884), true);
		Activity activity = Robolectric.buildActivity(FingerprintSettingActivity.class, intent).setup().get();
		activity.findViewById(R.id.ll_set_fingerprint).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity);
	}

	/**
	 * Started as AppDialogs starts it, the set-fingerprint tap asks the device for a finger: an
	 * accepted finger turns fingerprint login on (RESULT_OK, code 0), and a device with no finger
	 * enrolled answers code -1 with the reason; both close the screen.
	 */
	@Test
	public void turnsFingerprintLoginOnWithAnEnrolledFingerOnly() {
		ShadowActivity screen = start(true);
		ShadowFingerprintManager device = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
		device.authenticationSucceeds();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Activity.RESULT_OK, screen.getResultCode());
		assertEquals(0, screen.getResultIntent().getIntExtra(StringTable.getString(18848), -1));

		screen = start(false);
		assertEquals(Activity.RESULT_OK, screen.getResultCode());
		assertEquals(-1, screen.getResultIntent().getIntExtra(StringTable.getString(18846), 0));
		assertEquals("no fingerprint enrolled", screen.getResultIntent().getStringExtra(StringTable.getString(18847)));
	}

	/**
	 * The fingerprint prompt of phones before API 31, in its new-fingerprint stage: it shows the
	 * notice and the checkbox, and its OK button closes it and reports a cancel to the caller.
	 */
	@Test
	public void promptInItsNewFingerprintStageReportsItsClose() {
		ShadowFingerprintManager device = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
		device.setIsHardwareDetected(true);
		device.setDefaultFingerprints(1);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> heard = new ArrayList<>();
		FingerprintAuthDialog prompt = new FingerprintAuthDialog();
		prompt.setListener((AuthCallback) Proxy.newProxyInstance(AuthCallback.class.getClassLoader(), new Class<?>[] {AuthCallback.class},
				(proxy, method, args) -> {
					heard.add(method.getName());
					return null;
				}));
		prompt.setStage(FingerprintAuthDialog.Stage.NEW_FINGERPRINT_ENROLLED);
		prompt.show(activity.getFragmentManager(), "prompt");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, prompt.getDialog().findViewById(com.galtenex.yessafe.sdk.R.id.use_fingerprint_in_future_check).getVisibility());
		prompt.getDialog().findViewById(com.galtenex.yessafe.sdk.R.id.second_dialog_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("onCancel"), heard);
	}
}
