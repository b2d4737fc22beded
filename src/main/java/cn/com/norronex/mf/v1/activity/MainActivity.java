/*
 * Main screen with a five-tab footer: each tab shows a BaseFragment built from its footer item or,
 * when logged out and the item carries one particular name, the login fragment for the current
 * login mode inherited from LoginActivity. initPage seeds the mode from the stored account and
 * runs the parent setup. It then builds the header controller and the footer, whose listener turns
 * each tab selection into a call to showFragmentAt. On each resume checkDeviceSecurity replaces
 * the parent's check with a logged-in state check, a refresh of the login tab and a one-time
 * replay of a pending route. Intent routes are handled on each start, and results for request code
 * 770 come back through onActivityResult to handleActivityAction.
 */
package cn.com.norronex.mf.v1.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.com.norronex.mf.v1.R;
import cn.com.norronex.mf.v1.utils.AppDialogs;
import cn.com.norronex.mf.v1.utils.PermissionHelper;

import com.norronex.mf.app.XibApplication;

import app.license.H;

import app.license.WindowHelper;

import org.json.JSONObject;

import unnamed.ActionConstants;
import unnamed.ActionContext;
import unnamed.ActionManager;
import unnamed.BaseFragment;
import unnamed.ConfigManager;
import unnamed.FooterBar;
import unnamed.HistoryManager;
import unnamed.JsonUtils2;
import unnamed.Logger2;
import unnamed.LoginType;
import unnamed.MainHeaderController;
import unnamed.MainHost;
import unnamed.RouteStore;
import unnamed.StringUtils2;
import unnamed.SuccessListener;
import unnamed.TestUserSwitcher;
import unnamed.UrlRouter;
import unnamed.UserInfo;

public class MainActivity extends LoginActivity implements MainHost {
    /**
     * Page currently visible in R.id.main_content; showFragmentAt detaches or hides it before
     * showing another.
     */
    public Fragment currentPage;

    /**
     * 上次点击返回键的时间
     */
    public long lastBackPressTime = 0;

    /**
     * Key of the selected tab: the footer listener overwrites it on every change, and
     * checkDeviceSecurity and onTabReselected pass it back to showFragmentAt.
     */
    public String currentTabKey = H.a(10545);

    public MainHeaderController statusBarHelper;
    public FooterBar footerBar;

    /**
     * Set by the first checkDeviceSecurity, so route extras pending in RouteStore are replayed
     * only once per activity instance.
     */
    public boolean routeHandled = false;

    @Override
    public int getLayoutId() {
        // 透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        WindowHelper.updateSystemUiFlags(getWindow(), View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return R.layout.v3_main;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        // 获得登录类型
        String loginMode = LoginType.NEW_USER.name(); // 默认为新用户
        // The mode comes from the stored account when it has one and is written into the intent
        // before super.initPage runs; otherwise NEW_USER is used.
        UserInfo account = getAccount();
        if (account != null && !StringUtils2.isEmpty(account.getLoginMode())) {
            loginMode = account.getLoginMode();
        }
        getIntent().putExtra(H.a(10546), loginMode);
        // Because checkLoginState is overridden to do nothing, super.initPage only settles
        // loginMode and, after recreation, removes the login fragments; it shows nothing.
        super.initPage(savedInstanceState);
        // A second removal pass covers further restored tags, so showFragmentAt does not pick up
        // fragments left over from before recreation.
        if (savedInstanceState != null) {
            removeFragments(H.a(10549), H.a(10550),
                    H.a(10551), H.a(10547), H.a(10548));
        }

        // currentPage starts null, so the first showFragmentAt has nothing to hide.
        currentPage = null;
        // 1、初始化头部控件
        this.statusBarHelper = new MainHeaderController(getWindow());
        // 2、初始化底部控件
        initFooter(savedInstanceState);
        // 3、请求权限
        boolean requestImmediately = false;
        // The permission is requested with requestImmediately false; both callbacks are empty, so
        // neither outcome changes the page.
        PermissionHelper.requestPermissionIfNeeded(this, H.a(10552), requestImmediately, new SuccessListener() {
            @Override
            public void onSuccess(Object param) {
            }
            @Override
            public void onFail(String msg) {
            }
        });
        // A non-empty stored preference turns on TestUserSwitcher's receiver; onDestroy
        // unregisters it.
        String savedValue = XibApplication.getInstance().getPreference(H.a(10553), H.a(10554));
        if (!StringUtils2.isEmpty(savedValue)) {
            TestUserSwitcher.registerSwitchReceiver(this);
        }
    }

    @Override
    public boolean isProgressEnabled() {
        return false;
    }

    @Override
    public void switchFragment(Fragment to, String fragTag) {
        // Unlike the parent, this only adds to R.id.main_content; showFragmentAt attaches or shows
        // the page itself afterwards.
        getSupportFragmentManager().beginTransaction().add(R.id.main_content, to, fragTag).commit();
    }

    @Override
    public void checkDeviceSecurity() {
        // Replaces the parent's root and permission checks, which do not run on this screen, and
        // returns early while the activity is finishing so no dialog or fragment work starts.
        if (isFinishing()) {
            return;
        }
        boolean hasDeviceToken = XibApplication.getInstance().isLoggedIn();
        // When logged in, the user state is checked before pending route extras are handled.
        if (hasDeviceToken) {
            checkUserLogin();
        }

        // When logged out with the login item selected, the tab is shown again so that
        // showFragmentAt picks the fragment for the current login mode.
        ActionContext ac = footerBar.getItem(footerBar.getCheckedId());
        if (!hasDeviceToken && ac != null && H.a(10555).equals(ac.getName())) {
            showFragmentAt(currentTabKey, footerBar.getCheckedId(), false);
        }

        // Pending route extras are wrapped in a fresh intent and routed on the first pass only;
        // routeHandled becomes true even when there were none.
        if (!routeHandled) {
            // 获取未处理的路由数据
            Bundle extras = RouteStore.getInstance().getPendingExtras();
            if (extras != null) {
                Intent intent = new Intent();
                intent.putExtras(extras);
                handleIntentRoute(intent);
            }
        }
        this.routeHandled = true;
    }

    @Override
    public void onTabReselected() {
        // Reselecting reruns showFragmentAt with resume true, which refreshes the current
        // BaseFragment when it is already the visible page.
        showFragmentAt(currentTabKey, footerBar.getCheckedId(), true);
        if (XibApplication.getInstance().isLoggedIn()) {
            checkUserLogin();
        }
    }

    /**
     * Overridden to do nothing, so the parent's device id check and fragment display never run
     * from initPage on this screen.
     */
    @Override
    public void checkLoginState() {
        // 主页不在此处校验登录
    }

    @Override
    public void updateFooterTitle(String message) {
        footerBar.updateTitle(message);
    }

    /**
     * 已登录时检查用户状态
     */
    public final void checkUserLogin() {
        // A preference stored per user id decides whether fingerprint authentication is shown
        // first; a value that was never stored equals the default and so also triggers the prompt.
        // Both callbacks continue to handleSavedLogin, so the prompt's result only delays it.
        UserInfo account = HistoryManager.getCurrentAccount();
        String key = H.a(10556) + account.getUserId();
        String defaultValue = H.a(10557);
        String savedValue = XibApplication.getInstance().getPreference(key, defaultValue);
        if (defaultValue.equals(savedValue)) {
            AppDialogs.authenticateFingerprint(this, new SuccessListener() {
                @Override
                public void onSuccess(Object param) {
                    handleSavedLogin();
                }
                @Override
                public void onFail(String msg) {
                    handleSavedLogin();
                }
            });
        } else {
           handleSavedLogin();
        }
    }

    /**
     * 处理已登录用户
     */
    public final void handleSavedLogin() {
        // Proceeds only while the setting still holds its default and the saved type attribute
        // equals expectedType, then stores expectedType under the same key; unless that equals the
        // default, later calls stop at the first check.
        String stateKey = H.a(10578);
        String defaultState = H.a(10579);
        String state = XibApplication.getInstance().getSetting(stateKey, defaultState);
        if (!defaultState.equals(state)) {
            return;
        }
        Object savedType = XibApplication.getInstance().getAttribute(H.a(10580));
        String expectedType = H.a(10581);
        if (!expectedType.equals(savedType)) {
            return;
        }
        String savedJson = (String)XibApplication.getInstance().getAttribute(H.a(10582));
        XibApplication.getInstance().putSetting(stateKey, expectedType);

        // Empty JSON ends here, but only after the setting has already been changed above.
        if (StringUtils2.isEmpty(savedJson)) {
            return;
        }
        // The saved JSON is wrapped under one key, the extra attribute is added beside it, and the
        // whole object is passed to AppDialogs.showNetError as a string.
        JSONObject innerPackage = JsonUtils2.createObject(H.a(10583), savedJson);
        Object extraValue = XibApplication.getInstance().getAttribute(H.a(10584));
        JsonUtils2.put(innerPackage, H.a(10585), extraValue);
        AppDialogs.showNetError(this, innerPackage.toString());
    }

    @Override
    public void showFragment(String fragTag) {
        // The tag becomes the login mode and is mirrored into the intent, but the page itself is
        // chosen by showFragmentAt for the footer's current item.
        this.loginMode = fragTag;
        getIntent().putExtra(H.a(10586), loginMode);
        showFragmentAt(fragTag, footerBar.getCurrentId(), false);
    }

    /**
     * 切换Fragment
     * @param fragmentTag 标签
     * @param itemId 底部栏选项ID
     * @param resume 是否刷新当前页面
     */
    public final void showFragmentAt(String fragmentTag, int itemId, boolean resume) {
        // Logged out on the item with the checked name, the page is the fragment for the current
        // login mode and the header is hidden; otherwise the given tag is used, and when logged in
        // loginMode is refreshed from the account.
        ActionContext ac = footerBar.getItem(itemId);
        String currFragTag = fragmentTag;
        boolean isNewPage = false;
        if (!XibApplication.getInstance().isLoggedIn()) {
            if (ac != null && H.a(10587).equals(ac.getName())) {
                isNewPage = true;
                currFragTag = this.loginMode;
            }
        } else {
            // Precondition: when logged in, getAccount must return an account, because its mode is
            // read directly.
            this.loginMode = getAccount().getLoginMode();
        }
        // 显示隐藏头部
        this.statusBarHelper.setHeaderVisibility(isNewPage ? View.INVISIBLE:View.VISIBLE);

        // Fragments are cached by tag, so each tab is created once and reused on later visits.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(currFragTag);
        if (fragment == null) {
            String path = H.a(10588);
            // For the login page, when the ConfigManager value equals path, nothing is embedded:
            // an action is started with request code 770, and its result returns through
            // onActivityResult to handleActivityAction.
            boolean shouldProcess =
                    isNewPage
                            && path.equals(ConfigManager.getInstance().getValue(H.a(10589), H.a(10590)));
            if (shouldProcess) {
                ActionManager.getInstance().startAction(this, ActionConstants.ActionType.ACTION_FOOTER, currFragTag, null, 770);
                return;
            }
            // Login pages load through the page loader; all other tabs get a BaseFragment built
            // from the header controller and the footer item.
            if (isNewPage) {
                fragment = ActionManager.getPageLoader().load(this, this.loginMode, currFragTag, path).getFragment();
            } else {
                fragment = BaseFragment.newInstance(this.statusBarHelper, footerBar.getItem(itemId));
            }
            // A null fragment logs the tag and offers a restart, leaving the current page
            // untouched.
            if (fragment == null) {
                String finalTip = currFragTag + H.a(10591);
                Logger2.info(H.a(10592), finalTip);
                AppDialogs.restartApp(this);
                return;
            }
        }

        // BaseFragment pages are detached, which tears down their views, while loader pages are
        // only hidden and keep theirs; reselecting the same BaseFragment with resume true
        // refreshes it instead.
        if (currentPage != null) {
            if (currentPage != fragment) {
                if (currentPage instanceof BaseFragment) {
                    getSupportFragmentManager().beginTransaction().detach(currentPage).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().hide(currentPage).commit();
                }
            } else if (resume && currentPage instanceof BaseFragment) {
                ((BaseFragment) currentPage).refresh();
            }
        }

        // Each step commits separately: add if needed, then attach or show, which mirrors how the
        // previous page was put away.
        if (!fragment.isAdded()) {
            switchFragment(fragment, currFragTag);
        }
        if (fragment instanceof BaseFragment) {
            getSupportFragmentManager().beginTransaction().attach(fragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
        }
        currentPage = fragment;
        // BaseFragment pages and login pages call WindowHelper with different arguments; the login
        // form matches LoginActivity.getLayoutId.
        if (fragment instanceof BaseFragment) {
            WindowHelper.updateSystemUiFlags(getWindow(), View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            WindowHelper.updateSystemUiFlags(getWindow(), View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The footer is marked checked here as well, so a tab shown from code rather than a tap
        // still appears selected.
        footerBar.markChecked(itemId);

        if (ac != null) {
            // Each display records the footer item's code with ActionManager, re-shows included.
            ActionManager.getInstance().trackAction(ac.getCode());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, and any request code other than 770 (the code
        // showFragmentAt passes to startAction), goes to the parent.
        String log = H.a(10593) + requestCode + H.a(10594) + resultCode;
        Logger2.debug(H.a(10595), log);
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            case 770:
                handleActivityAction(data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * 处理Activity的动作
     * @param data 返回的数据
     */
    public final void handleActivityAction(final Intent data) {
        // The action name picks the route: menu results go straight to UrlRouter, banner results
        // open a URL and footer results check a tab by key, the last two after a 50 delay through
        // getActivityHelper. Unknown names are ignored.
        if (data == null) {
            Logger2.debug(H.a(10574), H.a(10575));
            return;
        }

        String actionName = data.getStringExtra(H.a(10576));
        if (ActionConstants.ActionType.ACTION_MENU.name().equals(actionName)) {
            UrlRouter.handleIntent(this, data);
        } else if (ActionConstants.ActionType.ACTION_BANNER.name().equals(actionName)) {
            getActivityHelper().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UrlRouter.openUrl(MainActivity.this, data.getStringExtra(H.a(11669)));
                }
            }, 50);
        } else if (ActionConstants.ActionType.ACTION_FOOTER.name().equals(actionName)) { // 底部栏点击请求
            // Read before the delay and kept final so the delayed task can use it.
            final String tabKey = data.getStringExtra(H.a(10577));
            getActivityHelper().postDelayed(new Runnable() {
                @Override
                public void run() {
                    footerBar.checkByKey(tabKey);
                }
            }, 50);
        }
    }

    /**
     * 初始化底部导航栏
     */
    public final void initFooter(final Bundle savedInstanceState) {
        Logger2.debug(H.a(10572), H.a(10573));
        // The listener maps each of the five radio ids to a tab key, keeping the first tab's key
        // for any other id, then shows that tab. It is installed before any tab is selected below.
        this.footerBar = new FooterBar((RadioGroup) findViewById(R.id.main_footer_new));
        this.footerBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String firstTabKey = H.a(11617);
                currentTabKey = firstTabKey;
                if (checkedId == R.id.footer_radio_1) {
                    currentTabKey = firstTabKey;
                } else if (checkedId == R.id.footer_radio_2) {
                    currentTabKey = H.a(11618);
                } else if (checkedId == R.id.footer_radio_3) {
                    currentTabKey = H.a(11619);
                } else if (checkedId == R.id.footer_radio_4) {
                    currentTabKey = H.a(11620);
                } else if (checkedId == R.id.footer_radio_5) {
                    currentTabKey = H.a(11621);
                }
                showFragmentAt(currentTabKey, checkedId, false);
            }
        });
        // After recreation the saved checked id is restored in a posted task, with -1 falling back
        // to the default tab; a fresh start selects the default tab at once.
        if (savedInstanceState != null) {
            getActivityHelper().post(new Runnable() {
                @Override
                public void run() { // 恢复上次选中的Tab
                    int itemId = savedInstanceState.getInt(H.a(11599));
                    if (itemId == -1) {
                        footerBar.selectDefault();
                    } else {
                        footerBar.restoreChecked(itemId);
                    }
                }
            });
        } else {
            this.footerBar.selectDefault();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while progress is showing; otherwise the first press shows a toast and
        // a second within 2000 ms shuts the application down and kills the process, so the
        // parent's RESULT_CANCELED path is never reached.
        if (isProgressShowing()) { // 进度加载弹出状态，不退出
            return ;
        }
        // Example: presses at 10000 and 11500 ms differ by 1500, not over 2000, so the second one
        // exits; a press at 13000 after one at 10000 only shows the toast again and restarts the
        // window.
        if (System.currentTimeMillis() - this.lastBackPressTime > 2000L) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.out_later), Toast.LENGTH_SHORT).show();
            this.lastBackPressTime = System.currentTimeMillis();
        } else { // 完全退出后，杀死进程
            XibApplication.getInstance().shutdown();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initPage, but it is called whether or not a receiver was
        // registered.
        TestUserSwitcher.unregisterSwitchReceiver();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the next onStart route the new intent's extras through
        // handleIntentRoute.
        this.setIntent(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        int selectedId = footerBar.getCheckedId();
        // Saves the checked footer id so the tab can be restored after recreation.
        savedInstanceState.putInt(H.a(10596), selectedId); // 保存上一次选中的
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Route extras are checked on every start; handleIntentRoute removes the URL extra, so the
        // same intent is not routed twice.
        handleIntentRoute(getIntent());
    }

    /**
     * 处理路由的数据
     */
    public void handleIntentRoute(final Intent intent) {
        // Builds a URL from the intent's URL extra, wrapped between a prefix (from an extra or a
        // fallback) and fixed strings, then opens it in a posted task chosen by the type extra;
        // the second type also sets the current module first. Without a URL nothing happens.
        String type = intent.getStringExtra(H.a(10558));
        String urlKey = H.a(10559);
        String url = intent.getStringExtra(urlKey);
        String logTag = H.a(10563);
        String logSuffix = H.a(10562);
        Logger2.error(logTag, H.a(10560) + type + H.a(10561) + url + logSuffix);
        if (StringUtils2.isEmpty(url)) {
            return;
        }
        String prefix = intent.getStringExtra(H.a(10564));
        if (StringUtils2.isEmpty(prefix)) {
            prefix = H.a(10565);
        }
        // Removal happens before the type check, so even an unmatched type consumes the URL.
        intent.removeExtra(urlKey); // 避免重复读取
        url = prefix + H.a(10566) + url + H.a(10567);
        Logger2.error(logTag, H.a(10568) + url + logSuffix);
        // A final copy is needed for the anonymous Runnables below.
        final String finalUrl = url;
        if (H.a(10569).equals(type)) {
            getActivityHelper().post(new Runnable() {
                @Override
                public void run() {
                    UrlRouter.openUrl(MainActivity.this, finalUrl);
                }
            });
        } else if (H.a(10570).equals(type)) {
            getActivityHelper().post(new Runnable() {
                @Override
                public void run() {
                    ActionManager.getInstance().setCurrentModule(intent.getStringExtra(H.a(10873)));
                    UrlRouter.openUrl(MainActivity.this, finalUrl);
                }
            });
        } else if (H.a(10571).equals(type)) {
        }
    }
}
