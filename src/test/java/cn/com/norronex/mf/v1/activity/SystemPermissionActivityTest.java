package cn.com.norronex.mf.v1.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import cn.com.norronex.mf.v1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.license.H;

@RunWith(RobolectricTestRunner.class)
public class SystemPermissionActivityTest {

	/**
	 * The list holds each permission of the raw list; a granted one leads through a dialog to the
	 * app's settings screen, another is requested after its reason is shown. The screen is resumed but not drawn: the list's
	 * rows ask for the inflater service by a hidden name.
	 */
	@Test
	public void listOpensSettingsOrRequests() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		SystemPermissionActivity screen = Robolectric.buildActivity(SystemPermissionActivity.class).create().start().resume().get();
		ListView list = screen.findViewById(R.id.lv_permission);
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("相机", screen.permissionAdapter.getItem(0).getTitle());
		assertEquals(Manifest.permission.READ_CONTACTS, screen.permissionList.get(5).getPermission());

		list.performItemClick(null, 0, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.ok).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent settings = shadowOf(screen).getNextStartedActivity();
		assertEquals(H.a(8308), settings.getAction());
		assertEquals(screen.getPackageName(), settings.getData().getSchemeSpecificPart());

		list.performItemClick(null, 1, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent ask = shadowOf(screen).getNextStartedActivity();
		assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE},
				ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
	}
}
