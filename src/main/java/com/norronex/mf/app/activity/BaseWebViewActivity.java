/*
 * Hosts a bridge web view and routes every navigation through shouldHandleUrl, which consumes
 * special, native and share URLs and loads ordinary ones itself. When a load fails, a generated
 * error page is shown. Handler messages are dispatched to overridable hooks. setupWebView wires in
 * the web view client, the chrome client and an XLWebView listener. onPageStart starts the load
 * timeout, and onPageFinished cancels it and posts an EvaluateScriptTask on the same handler. The
 * errorShowing flag is shared with that task so the script step is skipped for the error page, and
 * currentUrl is restored in onCreate from saved state or the launch intent.
 */
package com.norronex.mf.app.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.norronex.mf.app.XibApplication;
import com.norronex.mf.core.cordova.CordovaActivity;
import com.norronex.mf.core.jsbridge.BridgeWebView;
import com.norronex.mf.web.view.XLWebView;

import java.util.regex.Matcher;

import app.license.StringTable;

import unnamed.BridgeActivity;
import unnamed.BridgeChromeClient;
import unnamed.BridgeWebViewClient;
import unnamed.DefaultChromeClient;
import unnamed.DefaultWebViewClient;
import unnamed.HeaderUtils;
import unnamed.Logger2;
import unnamed.Analytics;
import unnamed.ActivityFinder;
import unnamed.StringUtils2;
import unnamed.WebCallbacks;
import unnamed.ToastUtils;
import unnamed.UrlHandler;
import unnamed.AppUtils;

/**
 * 提供网页加载功能
 */
public abstract class BaseWebViewActivity extends CordovaActivity implements BridgeActivity, WebCallbacks {

	/**
	 * Reset to STATE_NONE by shouldHandleUrl before each navigation it handles; setState is the
	 * only writer, and getStateName exposes it by name.
	 */
	public LoadState state2 = LoadState.STATE_NONE;

	/**
	 * Static, so one resolved value is shared by every instance; EvaluateScriptTask fills it on
	 * first use and reuses it afterwards.
	 */
	public static String sharedUrl = null;

	/**
	 * Passed to StringUtils2.resolve by EvaluateScriptTask while sharedUrl is empty; subclasses
	 * can override getSource to supply another value.
	 */
	public String source = StringTable.get(12117);

	/**
	 * Carries the result of AppUtils.setSecureFlag from one onWindowFocusChanged call into the
	 * next.
	 */
	public boolean focusHandled = false;
	
	/**
	 * Dispatches on message.what to the hooks below; codes not listed fall through the switch and
	 * are ignored.
	 */
	@SuppressLint("HandlerLeak")
	public Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message message) {
			// Messages that arrive while the activity is finishing are only logged, so no view
			// work runs against a closing activity.
			if (isFinishing()){
				String text = StringTable.get(14061) + message.what + StringTable.get(14062) + message.obj;
				Logger2.debug(StringTable.get(14063), text);
				return;
			}
			switch (message.what) {
				case 9002:
					// obj must be a Boolean, or the cast and unboxing throw; it is negated, so obj
					// true calls setProgressVisible(false).
					setProgressVisible(!(Boolean) message.obj);
					break;
				// loadUrl2 posts this code with arg1 258 and the value extracted from the URL.
				case 65281:
					onUrlMessage((String) message.obj, message.arg1);
					break;
				case 9003:
					onMessageObject(message.obj);
					break;
				case 2305:
					// The error page is shown only while progress is below 100, so a page that has
					// already completed is left alone.
					if (getXLWebView().getProgress() < 100){
						showLoadError();
					}
					break;
				case 1000:
				// These five codes share one hook, which receives the code itself so overrides can
				// tell them apart.
				case 2010:
				case 2011:
				case 3001:
				case 9001:
					onCustomEvent(message.what, message.obj);
					break;
				case 65282:
					showToast((String) message.obj);
					break;
			}
		}
	};

	@SuppressLint("NewApi")
	public void onScrollChanged(int x, int y) {
	}

	/**
	 * The empty methods here are hooks for subclasses; in the base class they do nothing.
	 */
	public void onMessageObject(Object message) {
	}

	public void onCustomEvent(int event, Object data){
	}

	public void showToast(String message) {
		ToastUtils.show(message);
	}
	
	/**
	 * Assigned in onCreate from the saved state or the launch intent.
	 */
	public String currentUrl = null;

	/**
	 * Raised by onReceivedError just before the error HTML loads, and cleared by a 10 ms delayed
	 * runnable or by the next EvaluateScriptTask, whichever runs first.
	 */
	public boolean errorShowing = false;

	/**
	 * Counts loads started by shouldHandleUrl, including ones that then fail validation and
	 * restart the app.
	 */
	public int loadCount = 0;

	public void setWebView(XLWebView view){
		webView = view;
	}

	/**
	 * Null by default, so stopAllLoading invokes no plugins.
	 */
	public String[] getJsHandlerNames() {
		return null;
	}
	
	/**
	 * Invokes each named handler plugin before stopping the load; with no web view it does nothing
	 * and still returns true.
	 */
	public boolean stopAllLoading(){
		if (webView != null){
			String[] jsHandlerNames = this.getJsHandlerNames();
			if (jsHandlerNames != null){
				for(int i=0; i < jsHandlerNames.length; i++) {
					this.getXLWebView().invokePlugin(jsHandlerNames[i]);
				}
			}
			webView.stopLoading();
		}
		return true;
	}

	@Override
	public Handler getHandler() {
		return messageHandler;
	}

	@Override
	@SuppressLint("NewApi")
	public void setupWebView(BridgeWebView webView, BridgeWebViewClient client, BridgeChromeClient chromeClient) {
		// A null argument falls back to createWebView, which returns the view set through
		// setWebView or throws. A different instance, compared by hashCode, replaces the field.
		if (webView == null) {
			this.webView = createWebView();
		} else if (webView.hashCode() != this.webView.hashCode()) {
			this.webView = webView;
		}
		// Both clients are bound to the final field value, so the callbacks reach the same view
		// the activity uses.
		this.webView.setWebViewClient(client);
		this.webView.setWebChromeClient(chromeClient);
		client.setBridgeWebView(this.webView);
		chromeClient.setBridgeWebView(this.webView);
		// An optional boolean parameter, false by default, turns off over-scroll effects.
		if (getBooleanParam(StringTable.get(12118), false)) {
			this.webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		// getXLWebView casts, so the view must be an XLWebView; its load overrides and key presses
		// flow through WebViewListener.
		getXLWebView().setXLWebViewListener(new WebViewListener());
	}
	
	@Override
	public void loadUrl2(String url) {
		String token = StringTable.get(12119);

		// The checks run in this order, so each later contains test sees the URL as already
		// rewritten.
		if (url.contains(token)){
			setProgressVisible(false);
			url = url.replace(token, StringTable.get(12120));
		}
		if (url.contains(StringTable.get(12121))) {
			url = UrlHandler.rewriteUrl(url);
		}

		// The extracted value reaches onUrlMessage through the handler 100 ms later, after
		// super.loadUrl2 has been called.
		if (url.contains(StringTable.get(12122))){
			Message m = new Message();
			m.what = 65281;
			m.arg1 = 258;
			m.obj = StringUtils2.extractValue(url, StringTable.get(12123));
			messageHandler.sendMessageDelayed(m, 100);
		}

		super.loadUrl2(url);
	}

	@Override
	public BridgeChromeClient createChromeClient(BridgeWebView webView) {
		DefaultChromeClient client = new DefaultChromeClient(this, this, webView);
		return client;
	}

	@Override
	public BridgeWebView createWebView() {
		// Only returns a view assigned earlier; it never constructs one.
		if (webView == null) {
			throw new IllegalArgumentException(StringTable.get(12124));
		}
		return webView;
	}

	@Override
	public BridgeWebViewClient createWebViewClient(BridgeWebView webView) {
		return new DefaultWebViewClient(this, webView);
	}

	@Override
	public void finish() {
		// The load timeout is cancelled first. The keyboard is then hidden while the view still
		// has a window token, and loading stops before the superclass finishes and the registry
		// entry is removed.
		cancelLoadTimeout();
		if (webView != null && webView.getWindowToken() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(StringTable.get(12125));
			imm.hideSoftInputFromWindow(webView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		stopAllLoading();
		super.finish();
		ActivityFinder.getInstance().remove(this);
	}

	@Override
	public void onPageStart(WebView view, String url, Bitmap favicon) {
		String text = StringTable.get(12126) + url;
		Logger2.debug(StringTable.get(12127), text);

		// Non-navigable URLs neither start the timeout nor reach the subclass hook; onPageFinished
		// applies the same filter before cancelling.
		if (!isNavigable(url)) {
			return;
		}

		startLoadTimeout();
		onPageStarted(view, url, favicon);
	}

	@Override
	public Resources getResources() {
	    Resources res = super.getResources();
	    // A default configuration is applied on every call, so values such as font scale are reset
	    // before the resources are returned.
	    Configuration config = new Configuration();
	    config.setToDefaults();
	    res.updateConfiguration(config, res.getDisplayMetrics());
	    return res;
	}

	public String getCurrentUrl() {
		return currentUrl;
	}

	/**
	 * 获得错误页面HTML代码
	 *
	 * @return 错误页面HTML代码
	 */
	public final String getErrorPageHtml() {
		String channel = Analytics.getChannel();
		if (!StringTable.get(12128).equalsIgnoreCase(channel)){
			StringTable.get(12129).equalsIgnoreCase(channel);
		}
		return StringTable.get(12130);
	}

	/**
	 * 显示页面加载错误
	 */
	public void showLoadError() {
		// Loading is stopped first, then the onPageLoadError hook runs, then the error page is
		// rendered with code -72 through onReceivedError.
		getXLWebView().stopLoading();
		onPageLoadError();
		onReceivedError(getXLWebView(), -72, StringTable.get(12165), StringTable.get(12166));
	}

	public void onPageLoadError() {
	}

	/**
	 * 显示错误提示页面
	 * 
	 * @param webView
	 * @param errorCode
	 * @param description
	 * @param failingUrl
	 */
	@Override
	public void onReceivedError(WebView webView, final int errorCode, String description, String failingUrl) {
		if (isFinishing()) {
			return;
		}
		
		// A subclass's getErrorHtml takes priority; the built-in page is used when it returns null
		// or empty.
		String html = getErrorHtml();
		if (StringUtils2.isEmpty(html)){
			html = getErrorPageHtml();
		}
		html = html.replace(StringTable.get(12131), String.valueOf(errorCode));
		if (description != null) {
			html = html.replace(StringTable.get(12132), description);
		}
		if (!StringUtils2.isEmpty(failingUrl)) {
			// replaceFirst treats its replacement as a regex replacement, so quoteReplacement
			// keeps a $ or backslash in the URL literal; only the first placeholder receives the
			// URL.
			html = html.replaceFirst(StringTable.get(12133), Matcher.quoteReplacement(failingUrl));
		}
		this.setProgressVisible(true);
		// Set just before the error HTML loads, so the page-finished callback it triggers can skip
		// the script task.
		errorShowing = true;
		webView.loadDataWithBaseURL(StringTable.get(12134), html, StringTable.get(12135), StringTable.get(12136), null);

		getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				errorShowing = false;
			}
		}, 10);
	}
	
	public String getErrorHtml() {
		return null;
	}

	/**
	 * 根据URL跳转到指定页面或者发送请求
	 * 
	 * @param view 在view的内核中使用这个对象，
	 * 
	 * @param url
	 * 
	 * @return 页面URL被处理返回true，页面URL未被处理返回false
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		String message = StringTable.get(12137) + url + StringTable.get(12138);
		Logger2.debug(StringTable.get(12139), message);

		// True tells the web view the URL was consumed here, including when shouldHandleUrl
		// started its own load.
		if(shouldHandleUrl(getXLWebView(), url)) {
			return true;
		}
		return false;
	}

	public String getSource(){
		return source;
	}

	/**
	 * 加载URL
	 * 
	 * @param url
	 *            要加载的URL
	 * @return URL是否被处理
	 */
	public boolean shouldHandleUrl(WebView webView, String url){
		// The checks run in priority order and the first match consumes the URL: special,
		// handleUrl, native and share URLs come first, then anything StringUtils2.isUrl accepts.
		if ( ! isNavigable(url)) {
			return false;
		}
		if (UrlHandler.isSpecialUrl(url)){
			String realUrl = url;
			String startTag = StringTable.get(12146);
			if (realUrl.contains(startTag)){
				realUrl = realUrl.replace(startTag, StringTable.get(12147));
			}
			// The base handleSpecialUrl is empty, so special URLs do nothing unless a subclass
			// overrides it.
			BaseWebViewActivity.this.handleSpecialUrl(this, realUrl);
			return true;
		}
		if (UrlHandler.handleUrl(this, url))
		{
			return true;
		}
		if (UrlHandler.isNativeUrl(webView, url))
		{
			UrlHandler.openNative(this, url);
			return true;
		}
		if (UrlHandler.isShareUrl(url))
		{
			UrlHandler.share(this, null, url);
			return true;
		}

		// 继续处理其它URL
		if (url.contains(StringTable.get(12148))){
			String first = StringTable.get(12149);
			if (url.contains(first)){
				setProgressVisible(false);
				url = url.replace(first, StringTable.get(12150));
			}else{
				String second = StringTable.get(12151);
				if (url.contains(second)){
					setProgressVisible(true);
					url = url.replace(second, StringTable.get(12152));
				}
			}
		}

		setState(LoadState.STATE_NONE);
		if(StringUtils2.isUrl(url)) {
			loadCount++;
			// URLs with this prefix are checked by UrlHandler.validate. A positive code logs the
			// error, reports an event and restarts the app, returning true so nothing loads.
			if (url.startsWith(StringTable.get(12153))){
				int errorCode = UrlHandler.validate(this, webView, url);
				if (errorCode > 0){
					String errorMessage = StringTable.get(12154) + errorCode + StringTable.get(12155) + url;
					Logger2.error(StringTable.get(12156), errorMessage);
					XibApplication.getInstance().reportEvent(StringTable.get(12157), StringTable.get(12158));
					AppUtils.restartApp(this);
					return true;
				}
			}
			// Headers are built from the URL currently shown and the target URL.
			getXLWebView().loadUrl(url, HeaderUtils.buildHeaders(getXLWebView().getUrl(), url));
			return true;
		}
		// False leaves the URL to the web view's default handling.
		return false;
	}

	public void setState(LoadState state){
		this.state2 = state;
	}
	public String getStateName(){
		return state2.toString();
	}

	public boolean isNavigable(String url) {
		// Rejects every URL while finishing, as well as empty URLs, two prefixes and one exact
		// value; the page callbacks and shouldHandleUrl all share this gate.
		if (isFinishing()) {
			return false;
		}
		if (StringUtils2.isEmpty(url)) {
			return false;
		}
		if (url.startsWith(StringTable.get(12159))) {
			return false;
		}
		if (url.startsWith(StringTable.get(12160))) {
			return false;
		}
		if(url.equals(StringTable.get(12161))) {
			return false;
		}
		return true;
	}

	@Override
	public boolean onJsAlert(String url, JsResult result) {
		if (isFinishing()) {
			return true;
		}
		return false;
	}

	public void handleSpecialUrl(BaseWebViewActivity baseWebViewActivity, String realUrl) {

	}

	@Override
	public void onPageFinished(WebView view, String url) {
		String text = StringTable.get(12162) + url;
		Logger2.debug(StringTable.get(12163), text);

		if (!isNavigable(url)) {
			return;
		}
		
		cancelLoadTimeout();
		
		// URLs with this prefix go straight to onPageRedirect; all others reach it through
		// EvaluateScriptTask once the script result arrives.
		if (url.startsWith(StringTable.get(12164))) {
			onPageRedirect(view, url);
			return;
		}
		
		// Posting lets the current callback return first, and the task then reads errorShowing
		// when it runs.
		getHandler().post(new EvaluateScriptTask(this, view, url));
	}

	public abstract void onPageRedirect(WebView view, String url);

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
		return null;
	}

	public abstract void onPageStarted(WebView view, String url, Bitmap favicon);

	public void onUrlMessage(String url, int flag){
	}

	public void onLoadStateChanged(final String state, final boolean visible)
	{
	}

	/** Shows the loading state with the message (onLoadStateChanged); loading keeps the page's buttons off. */
	public void showProgressDialog(String message, boolean loading) {
		onLoadStateChanged(message, loading);
	}

	/** Hides the loading state (onPageLoadError). */
	public void hideProgressDialog() {
		onPageLoadError();
	}

	/** Goes back as the back key does. */
	public void performNavigation() {
		onBackPressed();
	}

	@SuppressLint("NewApi")
	public class WebViewListener implements XLWebView.XLWebViewListener{

		@Override
		public boolean shouldOverrideLoad(String url)
		{
			// Only URLs shorter than 4096 characters are logged; a null or longer URL is not
			// logged but is still passed on.
			if (url != null && url.length() < 4096)
			{
				
				String text = StringTable.get(14070) + url + StringTable.get(14071);
				Logger2.debug(StringTable.get(14072), text);
			}

			if(shouldHandleUrl(getXLWebView(), url)) {
				return true;
			}
			return false;
		}

		@Override
		public boolean handleKeyDown(int keyCode, KeyEvent event)
		{
			// Only the back key is consumed; other keys return false so normal handling continues.
			if ((keyCode == KeyEvent.KEYCODE_BACK))
			{
				Logger2.debug(StringTable.get(14073), StringTable.get(14074));
				// 返回键
				BaseWebViewActivity.this.onBackPressed();
				return true;
			}
			return false;
		}
	}
	
	/**
	 * Static accessors used by EvaluateScriptTask; each setter returns the value it stores.
	 */
	public static boolean isErrorShowing(BaseWebViewActivity activity) {
		return activity.errorShowing;
	}
	
	public static boolean setErrorShowing(BaseWebViewActivity activity, boolean showing) {
		activity.errorShowing = showing;
		return showing;
	}

	public static String getSharedUrl() {
		return sharedUrl;
	}

	public static String setSharedUrl(String url) {
		sharedUrl = url;
		return url;
	}

	public static BridgeWebView getBridgeWebView(BaseWebViewActivity activity) {
		return activity.webView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When the application is not initialised, the app restarts and the rest of setup is
		// skipped, although super.onCreate has already run.
		if (!XibApplication.getInstance().isInitialized()) {
			Logger2.warn(StringTable.get(12140), StringTable.get(12141));
			AppUtils.restartApp(this);
			return;
		}

		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// The flag tells the registry whether this is a recreation from saved state; finish
		// removes the entry again.
		ActivityFinder.getInstance().add(this, savedInstanceState != null);

		final String extraKey = StringTable.get(12142);
		// On recreation the saved URL wins, and the intent extra is the fallback; a fresh start
		// always uses the extra.
		if (savedInstanceState != null){
			currentUrl = savedInstanceState.getString(StringTable.get(12143));
			if (currentUrl == null){
				currentUrl = this.getIntent().getStringExtra(extraKey);
			}
		}else{
			currentUrl = this.getIntent().getStringExtra(extraKey);
		}
	}

	@Override
	public void onDestroy() {
		// The release key is this instance's identity hash plus a suffix, so each instance frees
		// only its own entry.
		String identify = System.identityHashCode(this) + StringTable.get(12144);
		XibApplication.getInstance().release(identify);
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores the URL the web view is showing now, which onCreate reads back into currentUrl.
		outState.putString(StringTable.get(12145), getXLWebView().getUrl());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		focusHandled = AppUtils.setSecureFlag(this, hasFocus, focusHandled);
	}

	public abstract void setProgressVisible(boolean visible);

	public XLWebView getXLWebView() {
		// If the bridge view is not an XLWebView, this throws ClassCastException on its first
		// call.
		return (XLWebView)webView;
	}

	public enum LoadState {

		STATE_NONE,
		STATE_TOOLBAR_LOADED,
		STATE_PAGE_FINISHED;

		private LoadState() {
		}

	}

}
