/*
 * A bridge-capable WebView that is set up through WebViewConfigurator and keeps a static map of
 * blocked URLs shared by every instance. Listeners can take over page loads and key-down events,
 * and scroll changes are forwarded to a separate listener. Back navigation is disabled and every
 * key-up is consumed. Plugin calls go through executePlugin, which sends failure results through
 * the PluginCallback when the plugin manager or the plugin is missing, or when the plugin rejects
 * or fails the action.
 */
package com.norronex.mf.web.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.norronex.mf.core.jsbridge.BridgeWebView;

import app.license.StringTable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BridgePluginManager;
import unnamed.BridgeResult;
import unnamed.ErrorLogger;
import unnamed.JsonUtils2;
import unnamed.Logger2;
import unnamed.PluginCallback;
import unnamed.WebViewConfigurator;

public class XLWebView extends BridgeWebView {
    /**
     * This map is static, so every instance shares it, and each constructor fills it.
     */
    public static Map<String, String> blockedUrls;
    public XLWebViewListener xlListener;
    public ScrollChangedListener scrollListener;

    public interface ScrollChangedListener {
        void onScrolled(int x, int y, int oldX, int oldY);
    }

    public interface XLWebViewListener {
        boolean shouldOverrideLoad(String url);

        boolean handleKeyDown(int keyCode, KeyEvent event);
    }

    public XLWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        WebViewConfigurator.configure(context, this);
        initBlockedUrls();
    }

    public XLWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebViewConfigurator.configure(context, this);
        initBlockedUrls();
    }

    public XLWebView(Context context) {
        super(context);
        WebViewConfigurator.configure(context, this);
        initBlockedUrls();
    }

    /**
     * The map is created only once. Every later construction puts the same 21 keys again, each
     * mapped to one shared value, and put overwrites existing keys, so entries do not pile up.
     */
    public final void initBlockedUrls() {
        if (blockedUrls == null) {
            blockedUrls = new HashMap<>();
        }
        String firstKey = StringTable.lookup(17864);
        String blockUrl = StringTable.lookup(17865);
        blockedUrls.put(firstKey, blockUrl);
        blockedUrls.put(StringTable.lookup(17866), blockUrl);
        blockedUrls.put(StringTable.lookup(17867), blockUrl);
        blockedUrls.put(StringTable.lookup(17868), blockUrl);
        blockedUrls.put(StringTable.lookup(17869), blockUrl);
        blockedUrls.put(StringTable.lookup(17870), blockUrl);
        blockedUrls.put(StringTable.lookup(17871), blockUrl);
        blockedUrls.put(StringTable.lookup(17872), blockUrl);
        blockedUrls.put(StringTable.lookup(17873), blockUrl);
        blockedUrls.put(StringTable.lookup(17874), blockUrl);
        blockedUrls.put(StringTable.lookup(17875), blockUrl);
        blockedUrls.put(StringTable.lookup(17876), blockUrl);
        blockedUrls.put(StringTable.lookup(17877), blockUrl);
        blockedUrls.put(StringTable.lookup(17878), blockUrl);
        blockedUrls.put(StringTable.lookup(17879), blockUrl);
        blockedUrls.put(StringTable.lookup(17880), blockUrl);
        blockedUrls.put(StringTable.lookup(17881), blockUrl);
        blockedUrls.put(StringTable.lookup(17882), blockUrl);
        blockedUrls.put(StringTable.lookup(17883), blockUrl);
        blockedUrls.put(StringTable.lookup(17884), blockUrl);
        blockedUrls.put(StringTable.lookup(17885), blockUrl);
    }

    @SuppressLint({"DefaultLocale"})
    public boolean isBlocked(String url) {
        // A null URL or an empty map gives false. Otherwise the URL is lowercased with the default
        // locale and must match a key exactly, so the same URL with an added query string is not
        // blocked.
        return (url == null || blockedUrls.isEmpty()) ? false : blockedUrls.containsKey(url.toLowerCase());
    }

    /**
     * The plugin runs only if it is registered, and it receives null data.
     */
    public void invokePlugin(String moduleName) {
        BridgePluginManager pluginManager = getPluginManager();
        if (pluginManager != null && pluginManager.hasPlugin(moduleName)) {
            PluginCallback callback = new PluginCallback(StringTable.lookup(17886), this);
            executePlugin(moduleName, StringTable.lookup(17887), null, callback);
        }
    }

    @Override
    public String getJSName() {
        return null;
    }

    /**
     * Always reports that there is no history, so back navigation through this view is disabled.
     */
    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key-up is consumed here and never reaches the base class.
        return true;
    }

    @Override
    public void loadUrl(String url) {
        // A listener that returns true takes over the load, and the base loadUrl is skipped.
        if (this.xlListener == null || !this.xlListener.shouldOverrideLoad(url)) {
            super.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The base key handling runs only when no listener is set or the listener declines the
        // key.
        if (this.xlListener == null || !this.xlListener.handleKeyDown(keyCode, event)) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    public void setXLWebViewListener(XLWebViewListener listener) {
        this.xlListener = listener;
    }

    public void setScrollChangedListener(ScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.scrollListener != null) {
            this.scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        // Action 1 is ACTION_UP. On release, a synthetic scroll change is sent in which the new y
        // is 2 less than the current y; for example, scrollY 300 reaches the listener as y 298 and
        // oldY 300.
        if (event.getAction() == 1) {
            onScrollChanged(getScrollX(), getScrollY() - 2, getScrollX(), getScrollY());
        }
        return super.onTouchEvent(event);
    }

    /**
     * Each failure sends exactly one result. A missing manager gives RESULT_INIT_FAILD, while an
     * unknown plugin, a false return from execute or a JSONException gives RESULT_PARAM_FAILD.
     * When execute returns true, nothing is sent here.
     */
    public void executePlugin(String moduleName, String action, JSONObject data, PluginCallback callback) {
        BridgePluginManager pluginManager = getPluginManager();
        if (pluginManager == null) {
            Logger2.d(getClass().getSimpleName(), StringTable.lookup(17888));
            callback.sendResult(JsonUtils2.buildResult(BridgeResult.ResultCode.RESULT_INIT_FAILD));
            return;
        }
        com.norronex.mf.core.cordova.BridgePlugin cp = pluginManager.getPlugin(moduleName);
        if (cp == null) {
            Logger2.d(getClass().getSimpleName(), StringTable.lookup(17889) + moduleName + StringTable.lookup(17890));
            callback.sendResult(JsonUtils2.buildResult(BridgeResult.ResultCode.RESULT_PARAM_FAILD));
            return;
        }
        try {
            if (!cp.execute(action, data, callback)) {
                callback.sendResult(JsonUtils2.buildResult(BridgeResult.ResultCode.RESULT_PARAM_FAILD));
            }
        } catch (JSONException e) {
            ErrorLogger.log(getClass().getSimpleName(), e);
            callback.sendResult(JsonUtils2.buildResult(BridgeResult.ResultCode.RESULT_PARAM_FAILD));
        }
    }
}
