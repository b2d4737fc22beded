/*
 * Hosts the login screens: it picks a login mode, shows the fragment tagged with that mode inside
 * R.id.login_content, and reruns a device security check on every resume. initPage takes the mode
 * from the launching intent, or from saved state after recreation, and then calls checkLoginState.
 * checkLoginState restarts the app when no device id exists and otherwise calls showFragment.
 * showFragment reuses a fragment already tagged with the mode or loads one through the page
 * loader, hides the previous one and records the new one in currentFragment. The loginMode field
 * is shared state: showFragment writes it back into the intent and onSaveInstanceState persists
 * it.
 */
package cn.com.norronex.mf.v1.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import cn.com.norronex.mf.v1.R;
import cn.com.norronex.mf.v1.base.BaseCommunicateActivity;
import cn.com.norronex.mf.v1.utils.AppDialogs;
import cn.com.norronex.mf.v1.utils.PermissionHelper;

import com.norronex.mf.app.XibApplication;

import app.license.H;

import app.license.WindowHelper;

import java.text.ParseException;

import unnamed.ActivityHelper;
import unnamed.ActionManager;
import unnamed.AppUtils;
import unnamed.ConfigManager;
import unnamed.DateUtils;
import unnamed.HistoryManager;
import unnamed.LoginHost;
import unnamed.LoginType;
import unnamed.StringUtils2;
import unnamed.SuccessListener;
import unnamed.ToastUtils;
import unnamed.UserInfo;

@SuppressLint("NewApi")
public class LoginActivity extends BaseCommunicateActivity implements LoginHost {
    /**
     * Fallback whenever the intent or saved state carries no mode; because fragments are tagged
     * with LoginType names, this is also the tag of the fragment shown by default.
     */
    public static final String DEFAULT_LOGIN_MODE = LoginType.NEW_USER.name();
    /**
     * Mode currently shown, also used as the fragment tag that showFragment looks up, so changing
     * it without calling showFragment leaves the screen out of step.
     */
    public String loginMode;
    /**
     * Fragment last made visible, kept so the next showFragment can hide it; null until the first
     * fragment is shown.
     */
    public Fragment currentFragment;

    /**
     * 设置布局的ID
     */
    @Override
    public int getLayoutId() {
        // 透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Content is laid out under the translucent status bar, and the light status bar flag is
        // applied here and again through WindowHelper.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        WindowHelper.updateSystemUiFlags(getWindow(), View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return R.layout.login_controller;
    }

    /**
     * 初始化界面
     * @param savedInstanceState 保存的状态
     */
    @Override
    public void initPage(Bundle savedInstanceState) {
        // After recreation the fragment manager brings back earlier login fragments, so every
        // LoginType tag is handed to removeFragments before any fragment is shown again.
        if (savedInstanceState != null) {
            removeFragments(LoginType.NEW_USER.name(), LoginType.NORMAL.name(),
                LoginType.FINGER.name(), LoginType.FACE.name(), LoginType.GESTURE.name());
        }
        // 初始化登录参数
        this.loginMode = getIntent().getStringExtra(H.a(19263));
        // A missing or empty extra falls back to DEFAULT_LOGIN_MODE.
        if (StringUtils2.isEmpty(loginMode)) {
            this.loginMode = DEFAULT_LOGIN_MODE;
        }
        // Saved state wins over the intent, and checkLoginState is deferred through
        // getActivityHelper().post instead of being called directly as on a fresh start.
        if (savedInstanceState != null) {
            this.loginMode = savedInstanceState.getString(H.a(19264), DEFAULT_LOGIN_MODE);
            getActivityHelper().post(new Runnable() {
                @Override
                public void run() {
                    checkLoginState();
                }
            });
        } else {
            checkLoginState();
        }
    }


    /**
     * 切换根容器中的Fragment
     * @param to 展示的Fragment片段
     * @param fragTag 标签
     */
    public void switchFragment(Fragment to, String fragTag) {
        // Adds without replacing, so other fragments stay in R.id.login_content; showFragment
        // hides the previous one separately.
        getSupportFragmentManager().beginTransaction().add(R.id.login_content, to, fragTag).show(to).commit();
    }

    /**
     * 检查设备的安全性
     */
    public void checkDeviceSecurity() {
        // Runs on each onResume: it clears the untrusted flag, shows a toast when the stored root
        // setting matches one value, and requests a permission at most once per interval,
        // recording the request time first.
        String checkTimeKey = H.a(19265);

        XibApplication.getInstance().setUntrusted(false);

        // 设备已root时提示
        String defaultValue = H.a(19267);
        String isRoot = XibApplication.getInstance().getSetting(H.a(19266), defaultValue);
        if (H.a(19268).equals(isRoot)) {
            ToastUtils.show(getResources().getString(R.string.device_root_login_tips));
        }
        try {
            String currTime = DateUtils.now();
            // The same default string serves the root setting and this timestamp, so a timestamp
            // that was never stored equals defaultValue and triggers the request.
            String lastCheckTime = XibApplication.getInstance().getPreference(checkTimeKey, defaultValue);
            // The request fires when the stored time matches H.a(19269), was never stored, or
            // DateUtils.diff reports more than 172800 between it and now; the current time is
            // saved before asking, so a refused request is not repeated until the interval passes
            // again.
            if (H.a(19269).equals(lastCheckTime)
                || lastCheckTime.equals(defaultValue)
                || DateUtils.diff(lastCheckTime, currTime) > 172800) {
                XibApplication.getInstance().putPreference(checkTimeKey, currTime);

                String[] permissions = {H.a(19270)};
                // Both callbacks are empty, so the outcome of the request changes nothing on this
                // screen.
                PermissionHelper.requestPermissionsFromStart(this, permissions, false, new SuccessListener() {
                    @Override
                    public void onSuccess(Object data) {
                    }
                    @Override
                    public void onFail(String msg) {
                    }
                });
            }
        } catch (ParseException e) {
            // A stored timestamp that DateUtils cannot parse only prints the trace and skips the
            // permission request.
            e.printStackTrace();
        }
    }

    /**
     * Gate before any login UI: without a device id the app restarts and no fragment is shown.
     */
    public void checkLoginState() {
        boolean hasDeviceId = XibApplication.getInstance().hasDeviceId();
        if (!hasDeviceId) {
            AppUtils.restartApp(this);
        } else {
            showFragment(loginMode);
        }
    }

    @Override
    public ActivityHelper getPresenter() {
        return getActivityHelper();
    }

    @Override
    public void showFragment(String loginMode) {
        // The mode is written back into the intent so that a newly loaded fragment receives it
        // among the arguments copied below.
        this.loginMode = loginMode;
        getIntent().putExtra(H.a(19271), this.loginMode);
        // Fragments are cached by tag in the fragment manager; only a miss goes through the page
        // loader, with the path read from ConfigManager.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(loginMode);
        if (fragment == null) {
            String path = ConfigManager.getInstance().getValue(H.a(19272), H.a(19273));
            fragment = ActionManager.getPageLoader().load(this, this.loginMode, loginMode, path).getFragment();
            // A loader that yields no fragment cannot be recovered from here, so the app offers a
            // restart and nothing is shown.
            if (fragment == null) {
                AppDialogs.restartApp(this);
                return;
            }
            // Intent extras are merged into any existing arguments rather than replacing them, so
            // values set by the loader survive, while keys present in both take the intent's
            // value.
            if(fragment.getArguments() != null) {
                fragment.getArguments().putAll(getIntent().getExtras());
            } else {
                fragment.setArguments(getIntent().getExtras());
            }
        }
        // The previous fragment is hidden only when a different one is coming, so showing the
        // current mode again does not hide and re-show it.
        if (currentFragment != null && currentFragment != fragment) {
            getSupportFragmentManager().beginTransaction().hide(currentFragment).commit();
        }
        // switchFragment both adds and shows; a fragment that is already added only needs showing.
        if (!fragment.isAdded()) {
            switchFragment(fragment, loginMode);
        } else {
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
        }
        this.currentFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        // Leaving login with back reports RESULT_CANCELED to the caller before the activity
        // finishes.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The security check repeats on every resume, not only at creation.
        checkDeviceSecurity();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Persists the current mode with the rest of the instance state before the superclass
        // saves its own.
        outState.putString(H.a(19274), loginMode);
        super.onSaveInstanceState(outState);
    }

    @Override
    public UserInfo getAccount() {
        // The account comes from HistoryManager and may be null; MainActivity checks for that
        // before reading the login mode.
        return HistoryManager.getCurrentAccount();
    }
}
