/*
 * Shows a bottom-anchored share sheet for the ShareData passed in the launching intent and hands
 * that data to the backend returned by DatabaseManager. onCreate finishes early unless the extras
 * carry a required boolean set to true. initView reads the data and wires the two ShareButtons.
 * For type 2 or 3 it makes the window transparent and clicks the matching button itself, so the
 * sheet is never seen. A click stores the backend's return value in sharePending, and onStart uses
 * that flag to close the activity once the user comes back. shareListener turns backend callbacks
 * into a result intent for the caller.
 */
package cn.com.norronex.lib.share.activtiy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import cn.com.norronex.lib.share.widget.ShareButton;
import cn.com.norronex.xibpb.v3.sharelibrary.R;

import com.norronex.mf.app.activity.BaseActivity;

import app.license.StringTable;

import unnamed.ConfigReader;
import unnamed.DatabaseInterface;
import unnamed.DatabaseInterface.Callback;
import unnamed.DatabaseManager;
import unnamed.ErrorLogger;
import unnamed.ShareData;
import unnamed.PluginDispatcher.ResultCode;
import unnamed.StringUtils2;
import unnamed.ToastUtils;

/**
 * 微信分享
 */
public class SocialShareActivity extends BaseActivity implements View.OnClickListener {
	public ShareButton wechatButton;
	public ShareButton timelineButton;
	public ShareData shareData;
	/**
	 * True while a share has been handed off and the activity is waiting to close; it also decides
	 * whether finish plays the slide-down exit animation.
	 */
	public boolean sharePending = false;

	/**
	 * Every callback sets RESULT_OK and puts a ResultCode ordinal in the extras, so the caller
	 * tells success, failure and cancel apart by that extra, not by the result code. Only onError
	 * finishes here; after the other two, closing happens through finishAfterShare.
	 */
	public final Callback shareListener = new Callback() {

		@Override
		public void onComplete(DatabaseInterface platform, Object result) {
			Intent intent = new Intent();
			intent.putExtra(StringTable.getString(11204), ResultCode.RESULT_SUCCESS.ordinal());
			SocialShareActivity.this.setResult(Activity.RESULT_OK, intent);
		}

		@Override
		public void onError(DatabaseInterface platform, int code, Throwable error) {
			Intent intent = new Intent();
			intent.putExtra(StringTable.getString(11205), ResultCode.RESULT_FAILD.ordinal());
			intent.putExtra(StringTable.getString(11206), error.getMessage());
			SocialShareActivity.this.setResult(Activity.RESULT_OK, intent);

			// ErrorLogger takes an Exception, so a Throwable that is not one goes into the result
			// but is not logged.
			if (error instanceof Exception)
				ErrorLogger.log(StringTable.getString(11207), (Exception) error);

			SocialShareActivity.this.finish();
		}

		@Override
		public void onCancel(DatabaseInterface platform) {
			Intent intent = new Intent();
			intent.putExtra(StringTable.getString(11202), ResultCode.RESULT_CANCEL.ordinal());
			intent.putExtra(StringTable.getString(11203), getResources().getString(R.string.social_cancel));
			SocialShareActivity.this.setResult(Activity.RESULT_OK, intent);
		}
	};

	@Override
	public int getLayoutResId() {
		return R.layout.activity_social_share;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		getWindow().setGravity(Gravity.BOTTOM);
		try {

			// Restores the pending flag after the activity is recreated, defaulting to false.
			if (savedInstanceState != null)
				sharePending = savedInstanceState.getBoolean(StringTable.getString(15990), false);
			// With no extras this line throws, and the catch at the end logs it.
			shareData = (ShareData) getIntent().getExtras().getSerializable(StringTable.getString(15991));
			// 如果数据为空，就终止分享
			if (shareData == null) {
				ToastUtils.show(getResources().getString(R.string.social_failed));
				SocialShareActivity.this.finish();
				return;
			}
			wechatButton = (ShareButton) findViewById(R.id.social_share_wechat);
			timelineButton = (ShareButton) findViewById(R.id.social_share_wechat_timeline);
			findViewById(R.id.tv_social_cancel).setOnClickListener(this);
			// Needs both buttons already found, because it changes their visibility.
			hideButtonsIfUnavailable();
			wechatButton.setOnClickListener(this);
			timelineButton.setOnClickListener(this);
			int type = shareData.getType();
			// 0：平台选择
			if (type != 0) {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 0;
				getWindow().setAttributes(lp);
				if (type == 2) { // 2: 微信好友
					wechatButton.performClick();
				} else if (type == 3) { // 3: 微信朋友圈
					timelineButton.performClick();
				}
			}
		} catch (Exception e) {
			ErrorLogger.log(StringTable.getString(15992), e);
		}
	}

	public final void hideButtonsIfUnavailable() {
		// An empty or missing value for this config key hides both share buttons, leaving only
		// cancel.
		String config = ConfigReader.readString(this, StringTable.getString(15993));
		if (StringUtils2.isEmpty(config)) {
			wechatButton.setVisibility(View.GONE);
			timelineButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs from onStart. When a share was handed off, the activity starts again on return from the
	 * share target, and this closes it 300 ms later. The flag is cleared first so finish plays the
	 * slide-down animation and a later onStart posts no second finish.
	 */
	public final void finishAfterShare() {
		if (!sharePending)
			return;
		sharePending = false;
		getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				SocialShareActivity.this.finish();
			}
		}, 300);
	}

	@Override
	public void finish() {
		super.finish();
		if (!sharePending) {
			overridePendingTransition(0, R.anim.fragment_slide_down_exit);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.social_share_wechat) {// 微信
			shareData.setType(2);
			sharePending = DatabaseManager.getInstance().getDatabase(StringTable.getString(15994)).setListener(shareListener).share(shareData);
		} else if (v.getId() == R.id.social_share_wechat_timeline) {// 朋友圈
			shareData.setType(3);
			sharePending = DatabaseManager.getInstance().getDatabase(StringTable.getString(15994)).setListener(shareListener).share(shareData);
		} else if (v.getId() == R.id.tv_social_cancel) {
			// A plain cancel returns RESULT_CANCELED with no intent, unlike the listener's cancel
			// path, which uses RESULT_OK.
			setResult(Activity.RESULT_CANCELED);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			if ((getIntent().getExtras()) == null) {
				finish();
			} else {
				if (!(getIntent().getExtras().getBoolean(StringTable.getString(15995), false))) {
					finish();
				}
			}

		} catch (Exception e) {
			ErrorLogger.log(StringTable.getString(15996), e);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The flag is written before the superclass saves its own state.
		outState.putBoolean(StringTable.getString(15997), sharePending);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// super.onStart runs first; only then may the activity be closed after a share.
		this.finishAfterShare();
	}
}
