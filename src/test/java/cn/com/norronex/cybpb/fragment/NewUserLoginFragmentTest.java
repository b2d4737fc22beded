package cn.com.norronex.cybpb.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.com.norronex.cybpb.activity.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.license.StringTable;

@RunWith(RobolectricTestRunner.class)
public class NewUserLoginFragmentTest {

	/** Lets the click guard's 700 ms pass and the answers of background work arrive. */
	private static void settle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	/**
	 * The customer login form opens through its binding with every bound view; the login tap shows
	 * the validation's own answer (its fields' filters and rules are hidden strings), and a captcha
	 * refresh, with no server set, hands the failure to the token answer, whose hidden status
	 * default does not parse.
	 */
	@Test
	public void customerLoginFormAnswersLoginAndCaptchaTaps() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		settle();
		NewUserLoginFragment form = (NewUserLoginFragment) activity.currentFragment;
		assertNotNull(form.edtUserPwd.keyboard);
		assertEquals(View.VISIBLE, form.tvCode.getVisibility());

		form.edtUserName.setText("");
		form.loginBtn.performClick();
		assertEquals(StringTable.get(12705), ShadowToast.getTextOfLatestToast());

		settle();
		form.tvCode.performClick();
		assertThrows(NumberFormatException.class, NewUserLoginFragmentTest::settle);
	}
}
