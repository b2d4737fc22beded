/*
 * Shows the current user's avatar and, on a tap of the fingerprint row, starts verification
 * through ActionManager. The outcome comes back as RESULT_OK with code 0 and the result text, or
 * -1 and the failure message, and the screen then finishes. Back and skip both return
 * RESULT_CANCELED. Skip with the notice box checked first stores a setting whose key ends in the
 * username. The window gets FLAG_SECURE while the screen is built.
 */
package cn.com.norronex.mf.v1.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.norronex.mf.v1.R;

import com.norronex.mf.app.XibApplication;
import com.norronex.mf.app.activity.BaseActivity;

import app.license.StringTable;
import app.license.WindowHelper;

import unnamed.ActionManager;
import unnamed.ActivityLauncher;
import unnamed.HistoryManager;
import unnamed.LoginUtils;
import unnamed.RequestGate;
import unnamed.StringUtils2;
import unnamed.SuccessListener;
import unnamed.UrlRouter;
import unnamed.UserInfo;

public class FingerprintSettingActivity extends BaseActivity implements View.OnClickListener {
	public CheckBox noticeCheckBox;
	public TextView headerText;
	public ImageView avatarView;

	@Override
	public int getLayoutResId() {
		Window window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		return R.layout.fingerprint_setting_activity;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		findViewById(R.id.img_back).setOnClickListener(this);
		// FLAG_SECURE is passed as both value and mask.
		WindowHelper.applyFlags(getWindow(), WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		// The skip button and notice row appear only when the caller passes this boolean.
		// Otherwise skip gets no listener, so onClick never sees its id.
		if(getIntent().getBooleanExtra(StringTable.getString(21895), false)){
			findViewById(R.id.gesturepwd_skip).setVisibility(View.VISIBLE);
			findViewById(R.id.gesturepwd_skip).setOnClickListener(this);
			findViewById(R.id.ll_login_notice).setVisibility(View.VISIBLE);
		}
		headerText = (TextView) findViewById(R.id.gesturepwd_create_text);
		avatarView = (ImageView) findViewById(R.id.login_user_head_img);
		noticeCheckBox = (CheckBox) findViewById(R.id.cb_login_notice);
		findViewById(R.id.iv_login_service).setOnClickListener(this);
		findViewById(R.id.ll_set_fingerprint).setOnClickListener(this);//指纹设置
		UserInfo userInfo = HistoryManager.getCurrent().clone();
		if(!StringUtils2.isEmpty(userInfo.getAvatarUrl())){
			ActivityLauncher.loadImage(this, LoginUtils.ensureSuffix(userInfo.getAvatarUrl()), avatarView, false);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Back and skip share one exit. The setting is written only for skip with the box checked,
		// keyed by a fixed prefix plus the current username.
		if (id == R.id.img_back || id == R.id.gesturepwd_skip) {// 返回
			if (noticeCheckBox.isChecked() && id == R.id.gesturepwd_skip) {
				UserInfo userInfo = HistoryManager.getCurrent();
				XibApplication.getInstance().putSetting(StringTable.getString(21897) + userInfo.getUsername(), StringTable.getString(21898));
			}
			setResult(Activity.RESULT_CANCELED);
			finish();
		} else if (id == R.id.iv_login_service) {
			final RequestGate gate = RequestGate.getInstance();
			// When tryAcquire(700) returns false, the tap is dropped and the page does not open.
			if (!gate.tryAcquire(700))
				return;
			UrlRouter.openUrl(this, StringTable.getString(21896));
		} else if (id == R.id.ll_set_fingerprint) {// 指纹设置处理
			// Both outcomes use RESULT_OK, so the caller must read the numeric extra (0 success,
			// -1 failure). onSuccess calls toString on the result, so a null result would throw.
			ActionManager.getInstance().verifyFingerprint(this, new SuccessListener() {
				@Override
				public void onFail(String msg) {
					Intent intent = new Intent();
					intent.putExtra(StringTable.getString(18846), -1);
					intent.putExtra(StringTable.getString(18847), msg);
					setResult(Activity.RESULT_OK, intent);
					FingerprintSettingActivity.this.finish();
				};
				@Override
				public void onSuccess(Object result) {
					Intent intent = new Intent();
					intent.putExtra(StringTable.getString(18848), 0);
					intent.putExtra(StringTable.getString(18849), result.toString());
					setResult(Activity.RESULT_OK, intent);
					FingerprintSettingActivity.this.finish();
				}
			}, false);
		}
	}
}
