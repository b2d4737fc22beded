/*
 * Hosts a bridge web view inside a fragment activity and routes Android lifecycle, key, menu and
 * activity-result events to it and to the active plugin. loadUrl2 builds the web view on first use
 * through initWebView, whose public create methods a subclass can override, and setupWebView then
 * wires the view to its two clients. The state field, together with retainWebView and
 * pendingReload, decides whether pause and resume reach the web view: startActivityForResult
 * clears retainWebView for a plugin and onResume restores it. Launch options come from intent
 * extras through getBooleanParam and getIntParam, and startLoadTimeout runs a timer that posts a
 * message to getHandler.
 */
package com.norronex.mf.core.cordova;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.norronex.mf.core.jsbridge.BridgeWebView;

import app.license.StringTable;
import app.license.WindowHelper;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.Logger2;
import unnamed.BridgeChromeClient;
import unnamed.BridgeHost;
import unnamed.ActivitySetup;
import unnamed.ActivityHelper;
import unnamed.BridgeWebViewClient;

public class CordovaActivity extends FragmentActivity implements BridgeHost {
    // Distinct codes of the activity's state; state starts at 0, before the first resume.
    public static int STATE_BACKGROUND = 1;
    public static int STATE_DESTROYED = 2;
    public static int STATE_RUNNING = 3;
    public ProgressDialog progressDialog = null;
    public final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Copied from retainWebView in startActivityForResult; onResume passes it to the web view and,
     * when it is true, resets it and sets retainWebView back to true.
     */
    public boolean pendingReload;
    /**
     * Class name of the plugin read from saved state in onCreate; onActivityResult uses it to look
     * the plugin up again when activePlugin is null after the activity is re-created.
     */
    public String pluginClassName;
    public int state = 0;
    public CordovaPlugin activePlugin = null;
    public int defaultLoadTimeout = 20000;
    public BridgeWebView webView;
    /**
     * Passed to the web view on every pause and resume; it is false while an activity started for
     * a plugin is in front.
     */
    public boolean retainWebView = true;
    /**
     * At most one load timer exists at a time; startLoadTimeout replaces it and cancelLoadTimeout
     * and onDestroy clear it.
     */
    public Timer loadTimeoutTimer;
    public ActivityHelper lifecycleBus = new ActivityHelper();

    /**
     * Returns null here, and the timeout task checks for null before sending, so with this version
     * its message is dropped.
     */
    public Handler getHandler() {
        return null;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Object onMessage(String key, Object data) {
        if (StringTable.get(4886).equals(key)) {
            exitActivity();
        }
        return null;
    }

    /**
     * Sets state to destroyed before finishing, so isFinishing reports true at once and onPause
     * later skips pausing the web view a second time.
     */
    public void exitActivity() {
        String classname = StringTable.get(4887) + this;
        Logger2.log(StringTable.get(4888), classname);
        this.state = STATE_DESTROYED;
        this.lifecycleBus.notifyExit(null);
        BridgeWebView bridgeWebView = this.webView;
        if (bridgeWebView != null) {
            bridgeWebView.onHostPause(this.retainWebView);
        }
        finish();
    }

    /**
     * The extra is looked up under the lower-cased name, so callers must store keys in lower case.
     * A value that is not a Boolean is compared as text with one string-table entry: a match gives
     * true and any other text gives false. A missing key yields null from the bundle, and so the
     * default.
     */
    public boolean getBooleanParam(String name, boolean defaultValue) {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return defaultValue;
        }
        String lname = name.toLowerCase(Locale.getDefault());
        Boolean value;
        try {
            value = (Boolean) bundle.get(lname);
        } catch (ClassCastException e) {
            String str = bundle.get(lname).toString();
            if (StringTable.get(4889).equals(str)) {
                value = Boolean.TRUE;
            } else {
                value = Boolean.FALSE;
            }
        }
        if (value == null) {
            return defaultValue;
        }
        return value.booleanValue();
    }

    /**
     * Uses the same lookup as getBooleanParam. A value that is not an Integer is parsed from its
     * text, so the String "45000" gives 45000, while text that is not a number throws
     * NumberFormatException out of this method.
     */
    public int getIntParam(String name, int defaultValue) {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return defaultValue;
        }
        String lname = name.toLowerCase(Locale.getDefault());
        Integer value;
        try {
            value = (Integer) bundle.get(lname);
        } catch (ClassCastException e) {
            value = Integer.parseInt(bundle.get(lname).toString());
        }
        if (value == null) {
            return defaultValue;
        }
        return value.intValue();
    }

    public ActivityHelper getLifecycleBus() {
        return this.lifecycleBus;
    }

    public void initWebView() {
        // Bit 2 is ApplicationInfo.FLAG_DEBUGGABLE, so remote WebView debugging is switched on
        // only in debuggable builds.
        if ((getApplicationInfo().flags & 2) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        BridgeWebView webView2 = createWebView();
        // Both clients are built for the new view before setupWebView stores that view in the
        // webView field.
        setupWebView(webView2, createWebViewClient(webView2), createChromeClient(webView2));
    }

    @SuppressLint("NewApi")
    public void setupWebView(BridgeWebView webView2, BridgeWebViewClient client, BridgeChromeClient chromeClient) {
        String classname = StringTable.get(4890) + this;
        Logger2.log(StringTable.get(4891), classname);
        this.webView = webView2;
        webView2.setId(100);
        this.webView.setWebViewClient(client);
        this.webView.setWebChromeClient(chromeClient);
        client.setBridgeWebView(this.webView);
        chromeClient.setWebView(this.webView);
        // -1 is MATCH_PARENT in both directions, and with a weight of 1 the view fills a
        // LinearLayout parent. The view is not added to any layout here.
        this.webView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1.0f));
        if (getBooleanParam(StringTable.get(4892), false)) {
            // Mode 2 is View.OVER_SCROLL_NEVER, applied only when that boolean extra is set.
            this.webView.setOverScrollMode(2);
        }
        this.webView.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the web view on first use, so callers can load a URL without setting the view up
     * first.
     */
    public void loadUrl2(String url) {
        if (this.webView == null) {
            initWebView();
        }
        this.webView.loadUrl(url);
    }

    public BridgeChromeClient createChromeClient(BridgeWebView webView2) {
        return new BridgeChromeClient(this, webView2);
    }

    public BridgeWebView createWebView() {
        return new BridgeWebView(this);
    }

    public BridgeWebViewClient createWebViewClient(BridgeWebView webView2) {
        return new BridgeWebViewClient(webView2);
    }

    /**
     * Does nothing while no web view exists, so menu events that arrive before loadUrl2 are
     * dropped.
     */
    public void dispatchToWebView(String service, Object data) {
        Logger2.log(StringTable.get(4893), StringTable.get(4894));
        BridgeWebView bridgeWebView = this.webView;
        if (bridgeWebView != null) {
            bridgeWebView.sendToPlugins(service, data);
        }
    }

    public void setActivePlugin(CordovaPlugin plugin) {
        this.activePlugin = plugin;
    }

    /**
     * Cancels and replaces any running timer, then schedules one task after the timeout extra,
     * 30000 ms by default. The task runs on the timer's own thread, sends a message with what 2305
     * when getHandler is not null, and then cancels its own timer.
     */
    public void startLoadTimeout() {
        Timer timer = this.loadTimeoutTimer;
        if (timer != null) {
            timer.cancel();
            this.loadTimeoutTimer.purge();
            this.loadTimeoutTimer = null;
        }
        final Timer timeoutTimer = new Timer();
        this.loadTimeoutTimer = timeoutTimer;
        final int timeout = getIntParam(StringTable.get(4895), 30000);
        timeoutTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 2305;
                if (CordovaActivity.this.getHandler() != null) {
                    CordovaActivity.this.getHandler().sendMessage(msg);
                }
                // Cancelling from inside the task ends the timer thread after this single run.
                timeoutTimer.cancel();
            }
        }, (long) timeout);
    }

    public void cancelLoadTimeout() {
        Timer timer = this.loadTimeoutTimer;
        if (timer != null) {
            timer.cancel();
            this.loadTimeoutTimer.purge();
            this.loadTimeoutTimer = null;
        }
    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        Logger2.log(StringTable.get(4896), StringTable.get(4897));
        this.activePlugin = command;
        this.pendingReload = this.retainWebView;
        if (command != null) {
            this.retainWebView = false;
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean isFinishing() {
        // Also true once exitActivity, or onDestroy without a web view, has set state to
        // destroyed.
        return super.isFinishing() || this.state == STATE_DESTROYED;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String classname = StringTable.get(4898) + requestCode;
        String str = StringTable.get(4899);
        Logger2.log(str, classname);
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 5173, with a web view present, goes to the chrome client's pending
        // upload callback.
        if (!(this.webView == null || requestCode != 5173)) {
            ValueCallback<Uri> mUploadMessage = this.webView.getWebChromeClient().getUploadMessage();
            Logger2.log(str, StringTable.get(4900));
            if (mUploadMessage == null) {
                // With no pending callback, the method returns before any plugin hears of the
                // result.
                return;
            }
            // resultCode -1 is Activity.RESULT_OK. Any other code, or a null intent, hands null to
            // the callback.
            Uri result = (intent == null || resultCode != -1) ? null : intent.getData();
            Logger2.log(str, StringTable.get(4901) + result);
            mUploadMessage.onReceiveValue(result);
        }
        CordovaPlugin plugin = this.activePlugin;
        // After re-creation activePlugin is null, so the plugin is fetched by the class name saved
        // earlier; this lookup goes through the web view's plugin manager.
        if (plugin == null && this.pluginClassName != null) {
            plugin = this.webView.getPluginManager().getPlugin(this.pluginClassName);
            this.activePlugin = plugin;
        }
        if (plugin != null) {
            Logger2.log(str, StringTable.get(4902));
            plugin.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String classname = StringTable.get(4903) + this;
        String str = StringTable.get(4904);
        Logger2.log(str, classname);
        ActivitySetup.apply(this);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.pluginClassName = savedInstanceState.getString(StringTable.get(4905));
        }
        boolean fullscreen = getBooleanParam(StringTable.get(4906), false);
        if (!fullscreen) {
            // Feature 1 is Window.FEATURE_NO_TITLE. It is requested only when not fullscreen, and
            // it must come before any content is set.
            getWindow().requestFeature(1);
        }
        if (getBooleanParam(StringTable.get(4907), false)) {
            Logger2.log(str, StringTable.get(4908));
            // 1024 is FLAG_FULLSCREEN; in every other case 2048, FLAG_FORCE_NOT_FULLSCREEN, is set
            // instead.
            WindowHelper.setFlags(getWindow(), 1024, 1024);
            return;
        }
        WindowHelper.setFlags(getWindow(), 2048, 2048);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        dispatchToWebView(StringTable.get(4909), menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        String classname = StringTable.get(4910) + this;
        Logger2.log(StringTable.get(4911), classname);
        BridgeWebView bridgeWebView = this.webView;
        if (bridgeWebView != null) {
            ViewParent parent = bridgeWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.webView);
            }
            this.webView.destroyBridge();
        } else {
            this.state = STATE_DESTROYED;
        }
        cancelLoadTimeout();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        BridgeWebView bridgeWebView = this.webView;
        // Back (4) and Menu (82) go to the web view only while it has a focused child; other keys,
        // or no focused child, get the default handling.
        if (!(bridgeWebView == null || bridgeWebView.getFocusedChild() == null || (keyCode != 4 && keyCode != 82))) {
            return this.webView.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        BridgeWebView bridgeWebView = this.webView;
        // Routed the same way as onKeyDown, so the down and up events of one press reach the same
        // receiver.
        if (!(bridgeWebView == null || bridgeWebView.getFocusedChild() == null || (keyCode != 4 && keyCode != 82))) {
            return this.webView.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String classname = StringTable.get(4912) + this;
        Logger2.log(StringTable.get(4913), classname);
        BridgeWebView bridgeWebView = this.webView;
        if (bridgeWebView != null) {
            // A new intent is forwarded to the web view, not to the active plugin.
            bridgeWebView.handleActivityResult(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        dispatchToWebView(StringTable.get(4914), item);
        // Always reports the item as handled, whether or not a web view received it.
        return true;
    }

    @Override
    public void onPause() {
        // Listeners are told before the framework pause, and the web view is paused only if
        // exitActivity has not already paused it.
        this.lifecycleBus.notifyPause();
        super.onPause();
        String classname = StringTable.get(4915) + this;
        Logger2.log(StringTable.get(4916), classname);
        if (this.state != STATE_DESTROYED && this.webView != null) {
            this.webView.onHostPause(this.retainWebView);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        dispatchToWebView(StringTable.get(4917), menu);
        // Returning true keeps the menu shown after the web view has been told.
        return true;
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        this.lifecycleBus.notifyResume();
        super.onResume();
        String classname = StringTable.get(4918) + this;
        Logger2.log(StringTable.get(4919), classname);
        // Nothing in this class sets state to STATE_BACKGROUND, so here a present web view is
        // resumed on every call.
        if (this.state == STATE_BACKGROUND) {
            this.state = STATE_RUNNING;
        } else if (this.webView != null) {
            this.webView.onHostResume(this.retainWebView, this.pendingReload);
            // Normal resume: retain is set and nothing is pending, so there is nothing to restore.
            if (this.retainWebView && !this.pendingReload) {
                return;
            }
            // Returning from an activity started for a plugin restores the retain flag
            if (this.pendingReload) {
                this.retainWebView = true;
                this.pendingReload = false;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CordovaPlugin plugin = this.activePlugin;
        if (plugin != null) {
            // Only the plugin's class name is saved, not its state.
            outState.putString(StringTable.get(4920), plugin.getClass().getName());
        }
    }

    static {
        StringTable.initClass(CordovaActivity.class, 473);
    }
}
