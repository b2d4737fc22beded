/*
 * Hosts the login screens as fragments in one container and switches between them by a type name.
 * showPage looks the fragment up by that type as its tag. If none exists, it asks the page factory
 * for one, hides the previously shown fragment, then shows or adds the target. The current type
 * comes from the launch intent and falls back to NEW_USER. After recreation the saved bundle
 * overrides it, and it is also written back into the intent and into saved state. Each resume
 * clears the application's launch flag and may show an error toast.
 */
package cn.com.norronex.cybpb.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.norronex.cybpb.R;
import cn.com.norronex.mf.v1.base.BaseCommunicateActivity;
import cn.com.norronex.mf.v1.utils.AppDialogs;

import com.norronex.mf.app.XibApplication;

import app.license.StringTable;

import unnamed.ActionManager;
import unnamed.ActivityHelper;
import unnamed.HistoryManager;
import unnamed.LoginHost;
import unnamed.LoginType;
import unnamed.StringUtils2;
import unnamed.ToastUtils;
import unnamed.UserInfo;

@SuppressLint({"NewApi"})
public class LoginActivity extends BaseCommunicateActivity implements LoginHost {
    // Name of the NEW_USER constant. It is used whenever neither the intent nor the saved state
    // supplies a type.
    public static final String defaultType = LoginType.NEW_USER.name();
    public Fragment currentFragment;
    public String currentType;

    public void addFragment(Fragment fragment, String content) {
        getSupportFragmentManager().beginTransaction().add(R.id.mf_login_content, fragment, content).show(fragment).commit();
    }

    // Runs on every resume. The launch flag is cleared first. The toast appears only when the
    // stored status equals one specific table value; a missing status reads as the table default.
    public void checkLaunchStatus() {
        XibApplication.getInstance().setLaunchFlag(false);
        String status = XibApplication.getInstance().getValue(StringTable.get(12111), StringTable.get(12112));
        if (StringTable.get(12113).equals(status)) {
            ToastUtils.show(getResources().getString(R.string.bottom_launch_error));
        }
    }

    @Override
    public int getLayoutId() {
        // The window flag and system UI visibility are set here rather than in initView, so they
        // take effect before the base class inflates the returned layout.
        getWindow().addFlags(67108864);
        getWindow().getDecorView().setSystemUiVisibility(9216);
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Called with the five login-type names that showPage uses as fragment tags, so
            // fragments the system restored under those tags are handled before any page is shown
            // again.
            removeFragments(LoginType.NEW_USER.name(), LoginType.NORMAL.name(), LoginType.FINGER.name(), LoginType.FACE.name(), LoginType.GESTURE.name());
        }
        this.currentType = getIntent().getStringExtra(StringTable.get(12109));
        if (StringUtils2.isEmpty(this.currentType)) {
            this.currentType = defaultType;
        }
        if (savedInstanceState != null) {
            // After recreation the saved type replaces the intent value. Showing is then posted
            // through the activity helper instead of run inline, and return skips the direct call
            // below.
            this.currentType = savedInstanceState.getString(StringTable.get(12110), defaultType);
            getActivityHelper().post(new Runnable() {
                @Override
                public void run() {
                    LoginActivity.this.showCurrent();
                }
            });
            return;
        }
        showCurrent();
    }

    public void showCurrent() {
        showPage(this.currentType);
    }

    @Override
    public ActivityHelper getHostHelper() {
        return getActivityHelper();
    }

    @Override
    public void showPage(String type) {
        this.currentType = type;
        // Keeps the launch intent in step with the shown page, so anything that later reads the
        // intent sees the latest type.
        getIntent().putExtra(StringTable.get(12114), this.currentType);
        Fragment currentF = getSupportFragmentManager().findFragmentByTag(type);
        if (currentF == null) {
            // The type is passed twice, as the current type and as the page key. The fragment that
            // is created is later added under that same key as its tag, so the next lookup finds
            // it.
            currentF = ActionManager.pages().newPage(this, this.currentType, type, StringTable.get(12115)).getFragment();
            if (currentF == null) {
                // With no fragment from the factory, the restart dialog is shown and neither
                // currentFragment nor the container is touched.
                AppDialogs.restartApp(this);
                return;
            }
        }
        // The old page is hidden only when it is a different fragment. Showing the same type again
        // just re-shows it.
        if (!(this.currentFragment == null || this.currentFragment == currentF)) {
            getSupportFragmentManager().beginTransaction().hide(this.currentFragment).commit();
        }
        if (currentF.isAdded()) {
            getSupportFragmentManager().beginTransaction().show(currentF).commit();
        } else {
            addFragment(currentF, type);
        }
        this.currentFragment = currentF;
    }

    @Override
    public void onBackPressed() {
        // Sets result code 0 before the default back handling finishes the activity, so a caller
        // waiting for a result gets 0.
        setResult(0);
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkLaunchStatus();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(StringTable.get(12116), this.currentType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public UserInfo getCurrentUser() {
        return HistoryManager.getCurrent();
    }
}
