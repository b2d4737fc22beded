package cn.com.norronex.mf.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.norronex.mf.app.XibApplication;

import cn.com.norronex.mf.v1.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.license.StringTable;
import unnamed.HistoryList;
import unnamed.HistoryManager;
import unnamed.LoginType;
import unnamed.LoginUtils;
import unnamed.NewUserLoginFragment;
import unnamed.OptionDialog;
import unnamed.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	private static UserInfo user(String id, String loginName) {
		UserInfo user = new UserInfo();
		user.setId(id);
		user.setLoginName(loginName);
		return user;
	}

	/** Starts the framework's login screen as the app does, and runs its posted work. */
	private static NewUserLoginFragment start() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return (NewUserLoginFragment) activity.currentFragment;
	}

	/** The option rows of the history sheet: each row holds the entry's text and its remove button. */
	private static ViewGroup row(OptionDialog sheet, int index) {
		return (ViewGroup) ((ViewGroup) sheet.optionList.getChildAt(index)).getChildAt(0);
	}

	/**
	 * Two remembered accounts (stored under the key the history list reads): the sheet lists both
	 * masked, picking one fills the account field with it, and removing one takes it off the sheet.
	 */
	@Test
	public void remembersAccountsToPickAndRemove() {
		HistoryList<UserInfo> saved = new HistoryList<>();
		List<UserInfo> users = new ArrayList<>(List.of(user("u1", "13800001111"), user("u2", "13900002222")));
		saved.setList(users);
		XibApplication.getInstance().putString(StringTable.get(22561), new Gson().toJson(saved));

		NewUserLoginFragment form = start();
		assertEquals(View.VISIBLE, form.historyView.getVisibility());
		form.historyView.performClick();
		OptionDialog sheet = (OptionDialog) ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());
		assertEquals(2, sheet.optionList.getChildCount());

		// The pick ends by focusing the password field, whose keyboard asks for a system service
		// under a hidden name: that lookup gives null and the code's own path throws.
		View pick = row(sheet, 1).getChildAt(0);
		assertThrows(NullPointerException.class, pick::performClick);
		assertEquals("u2", HistoryManager.getCurrent().getId());
		assertEquals(LoginType.NEW_USER.name(), HistoryManager.getCurrent().getLoginType());
		assertEquals(LoginUtils.maskPhoneNumber("13900002222"), form.userInput.getText().toString());

		form.historyView.performClick();
		sheet = (OptionDialog) ShadowDialog.getLatestDialog();
		row(sheet, 0).getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(form.getString(R.string.login_history_removed), ShadowToast.getTextOfLatestToast());
		assertEquals(1, sheet.optionList.getChildCount());
	}

	/** The login mode shown again finds its fragment under the mode's tag and loads no second one. */
	@Test
	public void showingTheSameModeAgainReusesItsFragment() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Object first = activity.currentFragment;
		activity.showFragment(activity.loginMode);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(first, activity.currentFragment);
		assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
	}
}
