package cn.com.norronex.cybocrlibrary.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;

import app.license.StringTable;

import cn.com.norronex.cybocrlibrary.R;
import cn.com.norronex.cybocrlibrary.base.bean.CardResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

	/**
	 * The capture screen, started as the plugin starts it, lays out its first frame and opens the
	 * camera; the camera's frames go through the detector. The SDK licence was refused, so the
	 * detector answers unauthorised: the screen shows the licence hint and stays on its first step
	 * until cancelled. (Its sensor service is asked for under a hidden name, which gives no
	 * service, so the screen is not resumed here: onResume would use it.)
	 */
	@Test
	public void framesMeetLicenceRefusal() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		back.orientation = 90;
		ShadowCamera.addCameraInfo(0, back);
		CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, new Intent(app, CameraActivity.class)).create().start().visible().get();
		ShadowLooper.idleMainLooper();
		assertEquals(app.getString(R.string.camera_hint_1), activity.tvHint.getText().toString());
		assertTrue(activity.isRecognizing);

		Camera camera = activity.cameraHelper.getCamera();
		Camera.Size size = camera.getParameters().getPreviewSize();
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		for (int i = 0; i < 50 && activity.tvErrorMsg.getText().length() == 0; i++) {
			shadowOf(camera).invokePreviewCallback(frame);
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(app.getString(R.string.tip_auth_failure), activity.tvErrorMsg.getText().toString());
		assertEquals(0, activity.step);

		activity.findViewById(R.id.cancel).performClick();
		assertTrue(activity.isFinishing());
	}

	/**
	 * The welcome screen asks for its permissions and, once they are held, tries the SDK licence,
	 * which is refused; the result screen shows the checks of the CardResult it is given.
	 */
	@Test
	public void welcomeAndResultScreens() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StringTable.get(8934), StringTable.get(8932), StringTable.get(8933));
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertFalse(welcome.sdkInitialized);
		assertEquals(welcome.getString(R.string.tip_sdk_init_failure), ShadowToast.getTextOfLatestToast());

		CardResult card = new CardResult();
		card.setType(1);
		card.setAllSuccess(false);
		card.setInkSuccess(false);
		card.setFadedHeadSuccess(true);
		Intent intent = new Intent().putExtra(StringTable.get(18991), card);
		ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
		assertEquals(View.VISIBLE, result.findViewById(R.id.all_result_failure).getVisibility());
		assertEquals(View.VISIBLE, result.findViewById(R.id.ink_result_failure).getVisibility());
		assertEquals(View.VISIBLE, result.findViewById(R.id.faded_head_result_success).getVisibility());
	}
}
