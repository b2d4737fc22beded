/*
 * Main screen with bottom tabs. It reuses the login host's page logic, but tab fragments go into
 * their own container. initView starts the cache load, records the user's login type, builds the
 * tab bar and fetches a push token, prompting once for a permission on API 33 and above. The
 * token, or a fallback string, is sent as a local broadcast. Each tab change goes through showTab,
 * which swaps in a login page while the user is logged out. Launch extras, new intents and
 * activity results become URL routes or actions. A quick second back press, or a collector failure
 * the user confirms, ends the process.
 */
package cn.com.norronex.cybpb.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.norronex.mf.app.XibApplication;

import app.license.ActivityMonitor;
import app.license.AppCollector;
import app.license.BridgeListener;
import app.license.CacheHolder;
import app.license.CollectorListener;
import app.license.EventBridge;
import app.license.StringTable;

import cn.com.norronex.cybpb.R;
import cn.com.norronex.mf.v1.utils.AppDialogs;
import cn.com.norronex.mf.v1.utils.PermissionHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import unnamed.ActionConstants;
import unnamed.ActionContext;
import unnamed.ActionManager;
import unnamed.ActivityFinder;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.CompleteListener;
import unnamed.ConfigStore;
import unnamed.LaunchExtras;
import unnamed.LaunchHelper;
import unnamed.LocalBroadcast;
import unnamed.Logger2;
import unnamed.LoginType;
import unnamed.MainHeaderController;
import unnamed.MainHost;
import unnamed.MonitorHandler;
import unnamed.ServerUrls;
import unnamed.StringUtils2;
import unnamed.SuccessListener;
import unnamed.TabBarController;
import unnamed.Task;
import unnamed.UrlCodec;
import unnamed.UrlRouter;
import unnamed.UserInfo;
import unnamed.WebBridgeHandler;

public class MainActivity extends LoginActivity implements MainHost, CollectorListener {
    public Fragment activeFragment;
    /**
     * Fragment tag of the selected tab. The tab bar listener sets it, and checkLaunchStatus and
     * refreshTab read it.
     */
    public String currentKey;
    /**
     * Makes sure the extras held by LaunchExtras are replayed through handleIntentAction only
     * once, on the first checkLaunchStatus while the activity is not finishing.
     */
    public boolean extrasHandled;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 makes
     * the first press always show the toast.
     */
    public long lastBackPressTime;
    public final CacheHolder resourceLoader;
    public MainHeaderController statusBarHelper;
    public TabBarController tabBar;

    public MainActivity() {
        this.currentKey = StringTable.get(7483);
        this.extrasHandled = false;
        this.lastBackPressTime = 0;
        this.resourceLoader = new CacheHolder();
    }

    @Override
    public int getLayoutId() {
        getWindow().addFlags(67108864);
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        CacheHolder cacheHolder = this.resourceLoader;
        String filesDir = XibApplication.getInstance().getFilesDir().getPath();
        // Loads the cache file at filesDir/<entry 7484>/<entry 7485>. This activity is the
        // listener, so the outcome arrives in onCollect.
        cacheHolder.load(this, filesDir + File.separator + StringTable.get(7484) + File.separator + StringTable.get(7485), this);
        String currentType = LoginType.NEW_USER.name();
        UserInfo u = getCurrentUser();
        if (!(u == null || StringUtils2.isEmpty(u.getLoginType()))) {
            currentType = u.getLoginType();
        }
        // Starts from NEW_USER and takes the current user's login type when one is recorded. The
        // value goes into the launch intent before the parent setup runs.
        getIntent().putExtra(StringTable.get(7486), currentType);
        // The parent initView sets currentType, but its final showCurrent call lands on the empty
        // override below. No page is shown here; the first tab selection in setupTabs brings up
        // content.
        super.initView(savedInstanceState);
        if (savedInstanceState != null) {
            removeFragments(StringTable.get(7489), StringTable.get(7490), StringTable.get(7491), StringTable.get(7487), StringTable.get(7488));
        }
        this.activeFragment = null;
        // Created before setupTabs, because selecting a tab calls showTab, which uses this helper
        // for the header.
        this.statusBarHelper = new MainHeaderController(getWindow());
        setupTabs(savedInstanceState);
        LaunchHelper.prepare(this);
        String enabled = StringTable.get(7492);
        String defaultValue = StringTable.get(7493);
        XibApplication authSetting;
        if (Build.VERSION.SDK_INT >= 33) {
            authSetting = XibApplication.getInstance();
            String permissionAsked = StringTable.get(7494);
            // Ask for the permission only once, on the first start
            if (defaultValue.equals(authSetting.getSetting(permissionAsked, defaultValue))) {
                // The asked flag is set before the prompt. On later starts the else branch fetches
                // the token directly, whatever the user chose this time.
                XibApplication.getInstance().putSetting(permissionAsked, enabled);
                PermissionHelper.requestPermissionsFromStart(this, new String[]{StringTable.get(7495)}, false, new SuccessListener() {
                    @Override
                    public void onSuccess(Object result) {
                        MainActivity.this.fetchPushToken();
                    }

                    @Override
                    public void onFail(String msg) {
                        // A refused permission skips the token request. Listeners still get a
                        // broadcast, carrying a fixed table string instead of a token.
                        MainActivity.this.broadcastToken(StringTable.get(12886));
                    }
                });
            } else {
                fetchPushToken();
            }
        } else {
            fetchPushToken();
        }
        LaunchHelper.complete(this);
        authSetting = XibApplication.getInstance();
        String skipHome = StringTable.get(7496);
        if (enabled.equals(authSetting.getSetting(skipHome, defaultValue))) {
            // A one-shot switch: the flag is reset to its default before ACTION_SKIP runs, so one
            // stored request triggers one skip.
            XibApplication.getInstance().putSetting(skipHome, defaultValue);
            ActionManager.actions().perform(this, ActionConstants.ActionType.ACTION_SKIP, null);
        }
        EventBridge.init();
        EventBridge.setListener(new BridgeListener() {
            @Override
            public void onEvent(String event) {
            }
        });
        // MonitorHandler receives this activity when it is attached to the activity monitor.
        ActivityMonitor.attach(this, new MonitorHandler(this));
    }

    public final void fetchPushToken() {
        // The completion handling is moved to the UI thread. On failure the fallback string is
        // broadcast and nothing is stored. On success the result, or the fallback when the result
        // is empty, is saved as a value and then broadcast.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new CompleteListener<String>() {
            @Override
            public void onComplete(final Task<String> task) {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String token = StringTable.get(2781);
                        if (!task.isSuccessful()) {
                            MainActivity.this.broadcastToken(token);
                        } else {
                            if (StringUtils2.isNotEmpty((String) task.getResult())) {
                                token = (String) task.getResult();
                            }
                            XibApplication.getInstance().putValue(StringTable.get(2782), token);
                            MainActivity.this.broadcastToken(token);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void addFragment(Fragment content, String type) {
        // Uses the home container rather than the login one. Allowing state loss lets a tab switch
        // still commit after the activity has saved its state, for example when a posted runnable
        // runs late.
        getSupportFragmentManager().beginTransaction().add(R.id.mf_home_content, content, type).commitAllowingStateLoss();
    }

    @Override
    public void checkLaunchStatus() {
        // Replaces the parent's resume check: the launch flag and toast are not handled here. If
        // the checked tab has the special type, it is shown again without refresh, so showTab can
        // look at the login state once more. extrasHandled becomes true even when there were no
        // extras.
        if (!isFinishing()) {
            ActionContext action = this.tabBar.getTab(this.tabBar.getCheckedId());
            if (action != null && StringTable.get(7497).equals(action.getType())) {
                showTab(this.currentKey, this.tabBar.getCheckedId(), false);
            }
            if (!this.extrasHandled) {
                Bundle bundle = LaunchExtras.getInstance().getExtras();
                if (bundle != null) {
                    Intent intent = new Intent();
                    // The saved launch extras are wrapped in a fresh intent, so handleIntentAction
                    // can remove keys without touching the stored bundle.
                    intent.putExtras(bundle);
                    handleIntentAction(intent);
                }
            }
            this.extrasHandled = true;
        }
    }

    @Override
    public void refreshTab() {
        // Passes true, so an already active BaseFragment on the checked tab gets refresh() instead
        // of being left as it is.
        showTab(this.currentKey, this.tabBar.getCheckedId(), true);
    }

    @Override
    public void switchTab(String tab) {
        this.tabBar.updateTab(tab);
    }

    @Override
    public void showCurrent() {
    }

    @Override
    public void onError(Throwable th) {
    }

    @Override
    public void showPage(String type) {
        // Keeps the LoginHost contract for login pages. The type is used as the fragment key on
        // the current tab, so a login page opened from a fragment appears in place of that tab's
        // content.
        this.currentType = type;
        getIntent().putExtra(StringTable.get(7535), this.currentType);
        showTab(type, this.tabBar.getCurrentId(), false);
    }

    public final void setupTabs(Bundle savedInstanceState) {
        Logger2.debug(StringTable.get(7529), StringTable.get(7530));
        this.tabBar = new TabBarController((RadioGroup) findViewById(R.id.tabBar));
        this.tabBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unknown button id keeps the home key, so any check change still shows some
                // tab.
                String home = StringTable.get(16342);
                MainActivity.this.currentKey = home;
                if (checkedId == R.id.rb_tab_home) {
                    MainActivity.this.currentKey = home;
                } else if (checkedId == R.id.rb_tab_finance) {
                    MainActivity.this.currentKey = StringTable.get(16343);
                } else if (checkedId == R.id.rb_tab_happy) {
                    MainActivity.this.currentKey = StringTable.get(16344);
                } else if (checkedId == R.id.rb_tab_package) {
                    MainActivity.this.currentKey = StringTable.get(16345);
                } else if (checkedId == R.id.rb_tab_mine) {
                    MainActivity.this.currentKey = StringTable.get(16346);
                }
                MainActivity.this.showTab(MainActivity.this.currentKey, checkedId, false);
            }
        });
        if (savedInstanceState != null) {
            final Bundle bundle = savedInstanceState;
            getActivityHelper().post(new Runnable() {
                @Override
                public void run() {
                    // The posted runnable restores the saved checked id. -1 falls back to the
                    // default tab, like a fresh start.
                    int id = bundle.getInt(StringTable.get(16195));
                    if (id == -1) {
                        MainActivity.this.tabBar.selectDefault();
                    } else {
                        MainActivity.this.tabBar.selectId(id);
                    }
                }
            });
            return;
        }
        this.tabBar.selectDefault();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        int currentId = this.tabBar.getCheckedId();
        // Saves the checked button id, which setupTabs reads back after recreation.
        outState.putInt(StringTable.get(7552), currentId);
        super.onSaveInstanceState(outState);
    }

    /**
     * While logged out, a tab whose action type equals bottom shows the login page: key becomes
     * currentType, for example NEW_USER, and the fragment comes from the page factory. While
     * logged in, currentType follows the user, which assumes getCurrentUser is non-null. If the
     * stored value also equals bottom, only a confirm dialog appears, and the dialog's outcome
     * selects one of two tabs.
     */
    public final void showTab(String key, int tabId, boolean loginStatus) {
        boolean isTabType;
        ActionContext action = this.tabBar.getTab(tabId);
        boolean isLogin = XibApplication.getInstance().isLogin();
        String bottom = StringTable.get(7536);
        if (!isLogin) {
            isTabType = action != null && bottom.equals(action.getType());
            if (isTabType) {
                key = this.currentType;
            }
        } else {
            this.currentType = getCurrentUser().getLoginType();
            isTabType = false;
        }
        XibApplication authSetting = XibApplication.getInstance();
        boolean equals = bottom.equals(authSetting.getValue(StringTable.get(7537), StringTable.get(7538)));
        if (isTabType && equals) {
            AppDialogs.showConfirm(this, getString(2131690014), new SuccessListener() {
                @Override
                public void onSuccess(Object result) {
                    MainActivity.this.tabBar.selectTab(StringTable.get(16172));
                }

                @Override
                public void onFail(String msg) {
                    MainActivity.this.tabBar.selectTab(StringTable.get(16171));
                }
            });
            return;
        }
        // The header is set to one state for a login page and another for tab content.
        this.statusBarHelper.setHeaderVisibility(isTabType ? 4 : 0);
        Fragment selectedF = getSupportFragmentManager().findFragmentByTag(key);
        if (selectedF == null) {
            if (isTabType) {
                selectedF = ActionManager.pages().newPage(this, this.currentType, key, StringTable.get(7539)).getFragment();
            } else {
                // Tab content is built from the tab's action and the shared header helper.
                selectedF = BaseFragment.newInstance(this.statusBarHelper, this.tabBar.getTab(tabId));
            }
            if (selectedF == null) {
                // Neither factory gave a fragment: the key is logged, the restart dialog opens,
                // and activeFragment and the current tab id stay unchanged.
                Logger2.info(StringTable.get(7541), key + StringTable.get(7540));
                AppDialogs.restartApp(this);
                return;
            }
        }
        Fragment current = this.activeFragment;
        if (current != null) {
            // A previous BaseFragment is detached, so its view is rebuilt on reattach; other
            // fragments are only hidden. Reselecting the same fragment with loginStatus true calls
            // refresh() on it.
            if (current != selectedF) {
                if (current instanceof BaseFragment) {
                    getSupportFragmentManager().beginTransaction().detach(this.activeFragment).commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction().hide(this.activeFragment).commitAllowingStateLoss();
                }
            } else if (loginStatus && current instanceof BaseFragment) {
                ((BaseFragment) current).refresh();
            }
        }
        if (!selectedF.isAdded()) {
            authSetting = XibApplication.getInstance();
            String isLogined = StringTable.get(7542);
            // Adding a fragment for the first time stores the bottom string under entry 7542. The
            // later showTab check reads a value under a different entry, 7537.
            authSetting.putValue(isLogined, bottom);
            addFragment(selectedF, key);
        }
        if (selectedF instanceof BaseFragment) {
            getSupportFragmentManager().beginTransaction().attach(selectedF).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().show(selectedF).commitAllowingStateLoss();
        }
        this.activeFragment = selectedF;
        // Recorded after the fragment is shown. showPage and a repeated resume use this id to
        // redraw the same tab.
        this.tabBar.setCurrentId(tabId);
    }

    public void handleIntentAction(final Intent intent) {
        // onStart calls this every time with the activity's intent. The marker extra and the route
        // extra are removed once used, so the next start does not show the dialog again or
        // re-route.
        String action = intent.getStringExtra(StringTable.get(7498));
        String routeKey = StringTable.get(7499);
        String route = intent.getStringExtra(routeKey);
        String TAG2 = StringTable.get(7500);
        String logTag = StringTable.get(7501);
        if (intent.hasExtra(TAG2)) {
            intent.removeExtra(TAG2);
            AppDialogs.DialogParams p = new AppDialogs.DialogParams();
            p.tag = StringTable.get(7502);
            p.title = logTag;
            p.message = getString(R.string.base_sure);
            p.okText = getString(R.string.dialog_btn_ok);
            p.hideClose = true;
            AppDialogs.showBuiltDialog(p, this, new SuccessListener() {
                @Override
                public void onSuccess(Object result) {
                }

                @Override
                public void onFail(String msg) {
                }
            });
        }
        String str = StringTable.get(7503);
        String str2 = StringTable.get(7504);
        String str3 = StringTable.get(7505);
        String logName = StringTable.get(7506);
        Logger2.error(logName, str + action + str2 + route + str3);
        if (!StringUtils2.isEmpty(route)) {
            String fromPage = intent.getStringExtra(StringTable.get(7507));
            if (StringUtils2.isEmpty(fromPage)) {
                fromPage = StringTable.get(7508);
            }
            intent.removeExtra(routeKey);
            String separator = StringTable.get(7510);
            // The target URL is fromPage, or a table default, followed by entry 7509, the route
            // and the separator.
            final String url = fromPage + StringTable.get(7509) + route + separator;
            Logger2.error(logName, StringTable.get(7511) + url + str3);
            if (StringTable.get(7512).equals(action)) {
                // Opening the URL is posted through the activity helper instead of run inline; the
                // second variant first prepares an action from another extra.
                getActivityHelper().post(new Runnable() {
                    @Override
                    public void run() {
                        UrlRouter.openUrl(MainActivity.this, url);
                    }
                });
            } else if (StringTable.get(7513).equals(action)) {
                getActivityHelper().post(new Runnable() {
                    @Override
                    public void run() {
                        ActionManager.actions().prepare(intent.getStringExtra(StringTable.get(16373)));
                        UrlRouter.openUrl(MainActivity.this, url);
                    }
                });
            } else if (StringTable.get(7514).equals(action)) {
            } else {
                if (StringTable.get(7515).equals(action)) {
                    // This action clears stored data, finishes every tracked activity and then
                    // this one.
                    XibApplication.getInstance().clearData();
                    ActivityFinder.getInstance().finishAll();
                    finish();
                } else if (StringTable.get(7516).equals(action)) {
                    String acs = ConfigStore.getInstance().getValue(StringTable.get(7517));
                    String aportId = StringTable.get(7518);
                    String aportUrl = ServerUrls.getInstance().getUrl(aportId);
                    // The server URL loses its last character and gets a path appended from
                    // config. The config value has two substrings replaced with logTag before the
                    // lookup. For example, "abc/" becomes "abc" plus the looked-up part.
                    aportUrl = aportUrl.substring(0, aportUrl.length() - 1) + UrlRouter.lookupConfig(acs.replace(StringTable.get(7519), logTag).replace(separator, logTag));
                    String tabRoute = intent.getStringExtra(StringTable.get(7520));
                    if (StringUtils2.isNotEmpty(aportUrl)) {
                        try {
                            String params = logTag;
                            String charset = StringTable.get(7521);
                            String joiner = StringTable.get(7522);
                            if (StringUtils2.isNotEmpty(route)) {
                                // Route and tab route are URL-encoded with the table charset, and
                                // each is followed by the joiner. A closing part is then added,
                                // and the query is attached with the joiner or entry 7527,
                                // depending on whether the URL already contains entry 7526.
                                params = params + StringTable.get(7523) + URLEncoder.encode(route, charset) + joiner;
                            }
                            if (StringUtils2.isNotEmpty(tabRoute)) {
                                params = params + StringTable.get(7524) + URLEncoder.encode(tabRoute, charset) + joiner;
                            }
                            params = params + StringTable.get(7525);
                            if (aportUrl.contains(StringTable.get(7526))) {
                                aportUrl = aportUrl + joiner + params;
                            } else {
                                aportUrl = aportUrl + StringTable.get(7527) + params;
                            }
                            if (StringUtils2.isNotEmpty(params)) {
                                UrlRouter.openUrl(this, StringTable.get(7528) + aportUrl + separator);
                            }
                        } catch (UnsupportedEncodingException e) {
                            // An encoding failure only prints the stack trace, and nothing is
                            // opened.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles results from request 770. A null intent is only logged. Menu results go straight to
     * the router. Banner and footer work waits 50 ms through the activity helper.
     */
    public final void handleResultIntent(Intent data) {
        if (data == null) {
            Logger2.debug(StringTable.get(7531), StringTable.get(7532));
            return;
        }
        String action = data.getStringExtra(StringTable.get(7533));
        if (ActionConstants.ActionType.ACTION_MENU.name().equals(action)) {
            UrlRouter.handleIntent(this, data);
        } else if (ActionConstants.ActionType.ACTION_BANNER.name().equals(action)) {
            final Intent intent = data;
            getActivityHelper().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UrlRouter.openUrl(MainActivity.this, intent.getStringExtra(StringTable.get(13439)));
                }
            }, 50);
        } else if (ActionConstants.ActionType.ACTION_FOOTER.name().equals(action)) {
            final String footerValue = data.getStringExtra(StringTable.get(7534));
            getActivityHelper().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity.this.tabBar.selectTab(footerValue);
                }
            }, 50);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.debug(StringTable.get(7547), StringTable.get(7545) + requestCode + StringTable.get(7546) + resultCode);
        // The web bridge sees every result first, whatever its code.
        WebBridgeHandler.getInstance().onActivityResult(requestCode, resultCode, data);
        // Only request 770 with code -1 stops here; every other result also reaches the parent.
        if (resultCode == -1) {
            switch (requestCode) {
                case 770:
                    handleResultIntent(data);
                    return;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the extras are read again each time the activity comes to the
        // foreground.
        handleIntentAction(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent means the next onStart handles the new extras, not the ones
        // from the first launch.
        setIntent(intent);
        if (intent != null && intent.hasExtra(StringTable.get(7548))) {
            if (!XibApplication.getInstance().isInitialized()) {
                AppUtils.restartApp(XibApplication.getInstance());
            }
            String url = intent.getStringExtra(StringTable.get(7549));
            // The extra names a stored value rather than a URL. That value is decoded, and an
            // empty result does nothing. URLs containing entry 7551 start a menu action for
            // request 770, which comes back through handleResultIntent.
            String url2 = UrlCodec.decode(XibApplication.getInstance().getValue(url, StringTable.get(7550)));
            if (StringUtils2.isNotEmpty(url2)) {
                if (url2.contains(StringTable.get(7551))) {
                    ActionManager.actions().performForResult(this, ActionConstants.ActionType.ACTION_MENU, url2, null, 770);
                } else {
                    UrlRouter.openUrl(this, url2);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Presses are ignored while a progress indicator is shown.
        if (!isProgressShowing()) {
            long time = System.currentTimeMillis();
            // A second press within two seconds exits the app
            if (time - this.lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.balance_btn_cancel), 0).show();
                this.lastBackPressTime = System.currentTimeMillis();
                return;
            }
            XibApplication.getInstance().clearData();
            ActivityFinder.getInstance().finishAll();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    @Override
    public void onMessage(String msg) {
    }

    @Override
    public boolean isProgressEnabled() {
        return true;
    }

    @Override
    public void onCollect(AppCollector result) {
        // Any status other than 0 opens a dialog that cannot be cancelled. It is built on the UI
        // thread, and its OK button ends the process.
        if (!(result.getStatus() == 0)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppDialogs.DialogParams p = new AppDialogs.DialogParams();
                    p.tag = StringTable.get(13134);
                    p.title = MainActivity.this.getString(R.string.permission_modify_title);
                    p.message = MainActivity.this.getString(R.string.permission_modify_desc);
                    p.okText = MainActivity.this.getString(R.string.dialog_btn_ok);
                    p.hideClose = true;
                    p.cancelable = false;
                    AppDialogs.showBuiltDialog(p, MainActivity.this, new SuccessListener() {
                        @Override
                        public void onSuccess(Object result) {
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        }

                        @Override
                        public void onFail(String msg) {
                        }
                    });
                }
            });
        }
    }

    public final void broadcastToken(String token) {
        // Sent through the application context, so any receiver in the app registered for this
        // action gets the token.
        LocalBroadcast.getInstance(XibApplication.getInstance()).sendBroadcast(new Intent(StringTable.get(7543)).putExtra(StringTable.get(7544), token));
    }
}
