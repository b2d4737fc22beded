/*
 * Records a new gesture pattern in two stages and saves it to the user's account. In INTRODUCTION,
 * a drawing of at least five cells is kept and the stage moves to NEEDTOCONFIRM. A matching second
 * drawing is saved after one second. A mismatch shows an error and drops back to INTRODUCTION.
 * Saving calls verifyIdentity, encrypts the serialized pattern with the returned body, and sends
 * it through updateAccount. The outcome returns as RESULT_OK with code 0 or -1. Most delayed tasks
 * hold the activity through a WeakReference and skip their work once it is finishing.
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
import cn.com.norronex.mf.v1.helper.LoginManagerHelper;
import cn.com.norronex.mf.v1.widget.LockPatternView;
import cn.com.norronex.mf.v1.widget.LockPatternView.Cell;
import cn.com.norronex.mf.v1.widget.LockPatternView.DisplayMode;
import cn.com.norronex.mf.v1.widget.LockPatternView.OnPatternListener;

import com.norronex.mf.app.XibApplication;
import com.norronex.mf.app.activity.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.license.StringTable;
import app.license.WindowHelper;

import org.json.JSONObject;

import unnamed.ActionManager;
import unnamed.ActivityLauncher;
import unnamed.HistoryManager;
import unnamed.JsonUtils2;
import unnamed.LoginType;
import unnamed.LoginUtils;
import unnamed.PatternCodec;
import unnamed.PermissionChecker2;
import unnamed.RequestGate;
import unnamed.StringUtils2;
import unnamed.SuccessListener;
import unnamed.UrlRouter;
import unnamed.UserInfo;

/**
 * 创建手势密码
 */
public class GestureSettingActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The first accepted drawing, stored as a copy; it stays null until a drawing of five or more
	 * cells is accepted, and a later accepted drawing replaces it.
	 */
	public List<Cell> pattern = null;
	public LockPatternView lockPatternView;
	public CheckBox noticeCheckBox;
	public TextView headerText;
	public ImageView avatarView;
	public Stage stage = Stage.INTRODUCTION;
	/**
	 * One shared instance, so removeCallbacks can find and cancel a pending clear before a new one
	 * is posted.
	 */
	public Runnable clearPatternTask = new WeakActivityTask(this) {
		@Override
		public void runWithActivity(GestureSettingActivity activity) {
			activity.lockPatternView.clearPattern();
		}
	};
	public OnPatternListener patternListener = new OnPatternListener() {
		@Override
		public void onPatternStart() {
			// Cancels a pending clear so the drawing the user has just started is not wiped
			// partway through.
			lockPatternView.removeCallbacks(clearPatternTask);
		}
		@Override
		public void onPatternCellAdded(List<Cell> pattern) {
		}
		@Override
		public void onPatternCleared() {
			lockPatternView.removeCallbacks(clearPatternTask);
			showRecordingInProgress();
		}
		@Override
		public void onPatternDetected(List<Cell> pattern) {
			if (pattern == null)
				return;
			if (stage == Stage.NEEDTOCONFIRM) {
				if (GestureSettingActivity.this.pattern != null) {
					// List.equals compares cells in order, so the same cells drawn in another
					// sequence count as a mismatch.
					if (GestureSettingActivity.this.pattern.equals(pattern)) {
						// The copy makes the delayed save use the cells as they are now, not
						// whatever the passed list holds a second later.
						final List<Cell> confirmed = new ArrayList<Cell>(pattern);
						lockPatternView.postDelayed(new WeakActivityTask(GestureSettingActivity.this) {
							@Override
							public void runWithActivity(GestureSettingActivity activity) {
								activity.saveNewPattern(confirmed);
							}
						}, 1000);
					} else {
						// After a mismatch, the wrong drawing is cleared after 1000 ms and the
						// stage resets to INTRODUCTION after 1000 ms; the stored first pattern is
						// kept until the next accepted drawing replaces it.
						headerText.setTextColor(PermissionChecker2.getColor(GestureSettingActivity.this, R.color.gesture_huadong_wrong));
						headerText.setText(R.string.lockpattern_need_to_unlock_wrong);
						lockPatternView.setDisplayMode(DisplayMode.Wrong);
						restartClearTimer();
						lockPatternView.postDelayed(new Runnable() {
							@Override
							public void run() {
								applyStage(Stage.INTRODUCTION);
							}
						}, 1000);
					}
				}
			} else if (stage == Stage.INTRODUCTION) {
				// For example, a 4-cell drawing is rejected, the message is formatted with the
				// minimum of 5, and the stage stays INTRODUCTION.
				if (pattern.size() < 5) {
					headerText.setTextColor(PermissionChecker2.getColor(GestureSettingActivity.this, R.color.gesture_huadong_wrong));
					headerText.setText(getResources().getString(R.string.lockpattern_recording_incorrect_too_short, 5));
					lockPatternView.setDisplayMode(DisplayMode.Wrong);
					restartClearTimer();
				} else {
					// Stores a copy and advances the stage. applyStage does not clear the drawing
					// in NEEDTOCONFIRM, so restartClearTimer removes it after a second to make
					// room for the confirmation.
					GestureSettingActivity.this.pattern = new ArrayList<Cell>(pattern);
					applyStage(Stage.NEEDTOCONFIRM);
					restartClearTimer();
				}
			}
		}
		// Restores the neutral header look whenever the drawing is cleared.
		public final void showRecordingInProgress() {
			headerText.setBackgroundResource(android.R.color.transparent);
			headerText.setTextColor(PermissionChecker2.getColor(GestureSettingActivity.this, R.color.login_black_color));
			headerText.setText(R.string.lockpattern_recording_inprogress);
		};
	};

	/**
	 * A posted task holding a weak reference, so a pending delay does not keep a closed activity
	 * alive; run does nothing if the activity is gone or finishing.
	 */
	public static abstract class WeakActivityTask implements Runnable {
		public final WeakReference<GestureSettingActivity> activityRef;
		public WeakActivityTask(GestureSettingActivity activity) {
			activityRef = new WeakReference<GestureSettingActivity>(activity);
		}
		@Override
		public void run() {
			final GestureSettingActivity activity = activityRef.get();
			if (activity == null || activity.isFinishing())
				return;
			runWithActivity(activity);
		}
		public abstract void runWithActivity(GestureSettingActivity activity);
	}

	/**
	 * Each stage has its header text and an input flag; both constants set the flag to true, so
	 * applyStage always enables input.
	 */
	public enum Stage {
		INTRODUCTION(R.string.lockpattern_recording_intro_header, true),
		NEEDTOCONFIRM(R.string.lockpattern_need_to_confirm, true);
		final int headerMessage;
		final boolean patternEnabled;
		Stage(int headerMessage, boolean patternEnabled) {
			this.headerMessage = headerMessage;
			this.patternEnabled = patternEnabled;
		}
	}

	@Override
	public int getLayoutResId() {
		Window window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		return R.layout.gesture_setting_activity;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		findViewById(R.id.img_back).setOnClickListener(this);
		WindowHelper.applyFlags(getWindow(), WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		if(getIntent().getBooleanExtra(StringTable.getString(7750), false)){
			findViewById(R.id.gesturepwd_skip).setVisibility(View.VISIBLE);
			findViewById(R.id.gesturepwd_skip).setOnClickListener(this);
			findViewById(R.id.ll_login_notice).setVisibility(View.VISIBLE);
		}
		lockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_create_lockview);
		headerText = (TextView) findViewById(R.id.gesturepwd_create_text);
		avatarView = (ImageView) findViewById(R.id.login_user_head_img);
		noticeCheckBox = (CheckBox) findViewById(R.id.cb_login_notice);
		findViewById(R.id.iv_login_service).setOnClickListener(this);
		lockPatternView.setOnPatternListener(patternListener);
		lockPatternView.setTactileFeedbackEnabled(true);
		getIntent().getIntExtra(StringTable.getString(7751), 0);
		// Must come after the views are found and the listener is set, because applyStage uses
		// headerText and lockPatternView.
		applyStage(Stage.INTRODUCTION);
		UserInfo userInfo = HistoryManager.getCurrent().clone();
		if(!StringUtils2.isEmpty(userInfo.getAvatarUrl())){
			ActivityLauncher.loadImage(this, LoginUtils.ensureSuffix(userInfo.getAvatarUrl()), avatarView, false);
		}
	}

	public final void restartClearTimer() {
		// Removing before posting keeps a single pending clear, always one second after the latest
		// call.
		lockPatternView.removeCallbacks(clearPatternTask);
		lockPatternView.postDelayed(clearPatternTask, 1000);
	}

	public final void saveNewPattern(final List<Cell> pattern) {
		// If identity verification fails, only the server message is shown; the activity stays
		// open in NEEDTOCONFIRM.
		ActionManager.getInstance().verifyIdentity(this, true, true, new SuccessListener() {
			@Override
			public void onFail(String code) {
				LoginUtils.showServerMessage(GestureSettingActivity.this, code);
			}
			@Override
			public void onSuccess(Object result) {
				// The result is cast to String; any other type would throw ClassCastException
				// here.
				String body = (String) result;
				UserInfo userInfo = HistoryManager.getCurrent().clone();
				// The body returned by verification is both the second argument to encrypt and a
				// field in the request params.
				String hexPattern = PatternCodec.serialize(pattern);
				String password = PatternCodec.encrypt(hexPattern, body);
				// The user id comes from a fixed table string and the login type is set to GESTURE
				// before updateAccount.
				String userId = StringTable.getString(5146);
				userInfo.setUserId(userId);
				userInfo.setLoginType(LoginType.GESTURE.name());
				JSONObject params = LoginManagerHelper.buildParams(StringTable.getString(5147), userId, null, password);
				JsonUtils2.put(params, StringTable.getString(5148), body);
				// The result mapping matches the fingerprint screen: RESULT_OK with 0 and the
				// result text, or -1 and the message, then finish.
				ActionManager.getInstance().updateAccount(GestureSettingActivity.this, userInfo, params, new SuccessListener() {
					@Override
					public void onFail(String msg) {
						Intent intent = new Intent();
						intent.putExtra(StringTable.getString(19074), -1);
						intent.putExtra(StringTable.getString(19075), msg);
						setResult(Activity.RESULT_OK, intent);
						GestureSettingActivity.this.finish();
					}
					@Override
					public void onSuccess(Object result) {
						Intent intent = new Intent();
						intent.putExtra(StringTable.getString(19076), 0);
						intent.putExtra(StringTable.getString(19077), result.toString());
						setResult(Activity.RESULT_OK, intent);
						GestureSettingActivity.this.finish();
					}
				});
			}
		});
	}

	/**
	 * Resets the header to its neutral look and the stage's message, sets input, and returns the
	 * view to Correct mode. Only INTRODUCTION clears the drawing.
	 */
	public final void applyStage(Stage newStage) {
		stage = newStage;
		headerText.setBackgroundResource(android.R.color.transparent);
		headerText.setTextColor(PermissionChecker2.getColor(this, R.color.login_black_color));
		headerText.setText(newStage.headerMessage);
		if (newStage.patternEnabled)
			lockPatternView.enableInput();
		else
			lockPatternView.disableInput();
		lockPatternView.setDisplayMode(DisplayMode.Correct);
		switch (stage) {
		case INTRODUCTION:
			lockPatternView.clearPattern();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// 默认返回
		setResult(Activity.RESULT_CANCELED);
		// The result is set before super.onBackPressed finishes the activity, so the caller
		// receives RESULT_CANCELED.
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Back and skip share one exit. The notice setting is written only for skip with the box
		// checked, keyed by a fixed prefix plus the username.
		if (id == R.id.img_back || id == R.id.gesturepwd_skip) {// 返回
			if (noticeCheckBox.isChecked() && id == R.id.gesturepwd_skip) {
				UserInfo userInfo = HistoryManager.getCurrent();
				XibApplication.getInstance().putSetting(StringTable.getString(7753) + userInfo.getUsername(), StringTable.getString(7754));
			}
			setResult(Activity.RESULT_CANCELED);
			finish();
		} else if (id == R.id.iv_login_service) {
			final RequestGate gate = RequestGate.getInstance();
			// A refused tryAcquire(700) drops the tap without opening the page.
			if (!gate.tryAcquire(700))
				return;
			UrlRouter.openUrl(this, StringTable.getString(7752));
		}
	}
}
