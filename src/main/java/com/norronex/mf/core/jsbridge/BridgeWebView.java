/*
 * Runs a two-way message bridge between page JavaScript and native handlers and plugins on top of
 * a WebView. Native messages go through queueMessage, which holds them in startupMessages until
 * injectBridgeScript runs after a page finishes loading; it then sends each one through
 * dispatchMessage, which formats it into a script and evaluates it on the main thread. Traffic
 * from the page arrives as URLs in handleUrl, which by prefix resolves a stored callback, pulls
 * the page's message queue, or passes the URL to the PluginManager. Pending answers live in
 * responseCallbacks by id, and named handlers live in handlers. Host lifecycle events are
 * forwarded to the PluginManager.
 */
package com.norronex.mf.core.jsbridge;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.license.StringTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BridgeChromeClient;
import unnamed.BridgeHost;
import unnamed.BridgeMessage;
import unnamed.BridgeUtils;
import unnamed.BridgeWebViewClient;
import unnamed.DefaultHandler;
import unnamed.Logger2;
import unnamed.MessageHandler;
import unnamed.NativeCall;
import unnamed.PluginManager;
import unnamed.ResponseCallback;

@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
public class BridgeWebView extends WebView {
	// region class variables
	public BridgeHost host;
	public PluginManager pluginManager;
	// Pending callbacks keyed by id; fetchQueue and dispatchCallback both look them up, and
	// loadJsCall adds to them.
	public final Map<String, ResponseCallback> responseCallbacks = new HashMap<String, ResponseCallback>();
	public final Map<String, MessageHandler> handlers = new HashMap<String, MessageHandler>();
	// A non-null list means the page is not ready yet: queueMessage buffers into it, and
	// injectBridgeScript drains it and sets it to null.
	public List<BridgeMessage> startupMessages = new ArrayList<BridgeMessage>();
	public BroadcastReceiver receiver;
	// Used for page messages that carry no handler name; named messages are looked up in handlers
	// instead.
	public MessageHandler defaultHandler = new DefaultHandler();
	public long timestamp = 0;
	public BridgeChromeClient chromeClient;

	// endregion

	// region Constructor
	public BridgeWebView(Context context) {
		// host stays null when the context is not a BridgeHost, and initSettings still passes that
		// null to the PluginManager.
		super(context);
		if (BridgeHost.class.isInstance(context))
			host = (BridgeHost) context;
		else
			Logger2.info(StringTable.get(13955),
					StringTable.get(13956));

		// Every constructor ends here, so settings, the web view client, the plugin manager and
		// the native handler exist before any page loads.
		initSettings();
	}

	public BridgeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (BridgeHost.class.isInstance(context))
			host = (BridgeHost) context;
		else
			Logger2.info(StringTable.get(13957),
					StringTable.get(13958));

		initSettings();
	}

	public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		if (BridgeHost.class.isInstance(context))
			host = (BridgeHost) context;
		else
			Logger2.info(StringTable.get(13959),
					StringTable.get(13960));

		initSettings();
	}

	// endregion

	public final void dispatchMessage(BridgeMessage m) {
		String messageJSON = m.toMessageString();
		if (messageJSON == null)
			return;

		// Two pairs of replaceAll rewrites from the string table are applied before the JSON is
		// embedded in the script; each first argument is a regular expression, not a literal.
		messageJSON = messageJSON.replaceAll(
				StringTable.get(13961),
				StringTable.get(13962)).replaceAll(
				StringTable.get(13963),
				StringTable.get(13964));
		messageJSON = messageJSON.replaceAll(
				StringTable.get(13965),
				StringTable.get(13966)).replaceAll(
				StringTable.get(13967),
				StringTable.get(13968));
		String javascriptCommand = String
				.format(StringTable.get(13969),
						messageJSON);
		// JavaScript is only evaluated on the main thread
		if (Thread.currentThread() == Looper.getMainLooper().getThread())
			this.evaluateJs(javascriptCommand);
		else {
			// Off the main thread the message is only logged and dropped, not queued for later.
			String logMsg = StringTable.get(13970) + messageJSON;
			Logger2.error(
					StringTable.get(13971), logMsg);
		}
	}

	public void evaluateJs(String url) {
		evaluateJsWithCallback(url, null);
	}

	public final void evaluateJsWithCallback(String url,
			final ResponseCallback callback) {
		// evaluateJavascript hands back the script's result as a JSON value; a null callback
		// leaves that result unused.
		evaluateJavascript(url, new ValueCallback<String>() {
			@Override
			public void onReceiveValue(String s) {
				if (callback != null) {
					// When the value starts and ends with the marker, substring(1, length-1) drops
					// one character at each end; for example, a 7-character value keeps characters
					// 1 to 5 before the replacement runs.
					if (s != null && s.startsWith(StringTable.get(2417)) && s.endsWith(StringTable.get(2417))) {
						s = s.substring(1, s.length() - 1).replaceAll(
								StringTable.get(2418),
								StringTable.get(2419));
					}
					callback.onResult(s);
				}
			}
		});
	}

	public String getJSName() {
		return StringTable.get(13972);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public List<BridgeMessage> getStartupMessage() {
		return startupMessages;
	}

	public final void fetchQueue() {
		// Called off the main thread, this does nothing; the page's queue is only fetched from the
		// main thread.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			ResponseCallback callback = new ResponseCallback() {
				@Override
				public void onResult(String result) {
					List<BridgeMessage> list = BridgeMessage
							.parseMessages(result);
					// Each parsed message is either an answer to an earlier native message, which
					// carries a responseId, or a call made by the page.
					if (list == null || list.size() == 0)
						return;
					for (int i = 0; i < list.size(); i++) {
						BridgeMessage message = list.get(i);
						final String responseId = message.getResponseId();
						// 如果是对定义JS的响应
						if (!TextUtils.isEmpty(responseId)) {
							ResponseCallback function = responseCallbacks
									.get(responseId);
							String responseData = message
									.getResponseData();
							if (function != null)
								function.onResult(responseData);
							// isComplete() is the sender's keep-callback flag: an answer
							// without it is the last one, so its callback is forgotten.
							if (!message.isComplete())
								responseCallbacks.remove(responseId);
						} else {
							// 如果是JS调用 native
							final String callbackId = message.getCallbackId();

							// When the page gave a callbackId, the handler's reply is queued back
							// with that same id; otherwise replies are discarded.
							ResponseCallback responseFunction = !TextUtils
									.isEmpty(callbackId) ? new ResponseCallback() {
								@Override
								public void onResult(String result) {
									BridgeMessage msg = new BridgeMessage();
									msg.setCallbackId(callbackId);
									msg.setResponseData(result);
									queueMessage(msg);
								}
							} : new ResponseCallback() {

								@Override
								public void onResult(String result) {
								}
							};

							MessageHandler handler;
							if (!TextUtils.isEmpty(message.getHandlerName())) {
								handler = handlers.get(message
										.getHandlerName());
							} else {
								handler = defaultHandler;
							}

							// A name with no registered handler leaves handler null, so the call
							// is dropped and no reply is sent.
							if (handler != null)
								handler.handle(message.getData(),
										responseFunction);
						}
					}
				}
			};

			// The callback is registered under the id derived from this URL, and dispatchCallback
			// finds it when the page answers.
			loadJsCall(StringTable.get(13973),
					callback);
		}
	}

	public BridgeWebViewClient createWebViewClient() {
		return new BridgeWebViewClient(this);
	}

	public void destroyBridge() {

		Logger2.info(StringTable.get(13975),
				StringTable.get(13974));
		if (pluginManager != null) {
			pluginManager.destroy();
		}
		if (receiver != null) {
			try {
				// host is only dereferenced when a receiver was set; unregisterReceiver throws
				// IllegalArgumentException for a receiver that is not registered, which is logged
				// here.
				host.getHostContext().unregisterReceiver(receiver);
			} catch (IllegalArgumentException e) {
				Logger2.error(StringTable.get(13975),
						e.getMessage());
			}
		}
		try {
			stopLoading();
			getSettings().setJavaScriptEnabled(false);
			clearHistory();
			clearView();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void onHostPause(boolean showing) {
		Logger2.info(StringTable.get(13976),
				StringTable.get(13977));
		if (pluginManager != null) {
			pluginManager.onPause(showing);
		}

		if (!showing) {
			// pauseTimers pauses JavaScript timers and layout for all WebViews in the process, so
			// it is only called when the view is not showing; onHostResume always resumes them.
			pauseTimers();
		}
	}

	public void onHostDestroy() {
		Logger2.info(StringTable.get(13978),
				StringTable.get(13979));
		if (pluginManager != null) {
			pluginManager.onDestroy();
		}
	}

	public void onHostResume(boolean showing, boolean isStart) {
		Logger2.info(StringTable.get(13980),
				StringTable.get(13981));
		if (pluginManager != null) {
			pluginManager.onResume(showing);
		}
		resumeTimers();
	}

	@Override
	public BridgeChromeClient getWebChromeClient() {
		// Returns only a client set through the BridgeChromeClient overload of setWebChromeClient,
		// and null before that.
		return chromeClient;
	}

	public final void dispatchCallback(String url) {
		String responseId = BridgeUtils.parseCallbackId(url);
		// Callbacks resolved here are one-shot: they are removed after use, and an unknown id does
		// nothing.
		ResponseCallback callback = responseCallbacks.get(responseId);
		String resultData = BridgeUtils.parseResponseData(url);
		if (callback != null) {
			callback.onResult(resultData);
			responseCallbacks.remove(responseId);
		}
	}

	@SuppressWarnings("deprecation")
	public final void initSettings() {
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
		requestFocusFromTouch();

		WebSettings settings = getSettings();

		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

		// The web view client is installed before the plugin manager is created.
		BridgeWebViewClient client = createWebViewClient();
		setWebViewClient(client);

		settings.setSaveFormData(false);
		settings.setSavePassword(true);
		settings.setDomStorageEnabled(true);
		settings.setGeolocationEnabled(true);
		getContext().getApplicationContext()
				.getDir(StringTable.get(13982),
						Context.MODE_PRIVATE).getPath();

		settings.setCacheMode(WebSettings.LOAD_DEFAULT);

		// 加载插件
		pluginManager = new PluginManager(this, host);
		pluginManager.init();
		// 设置默认Handler
		registerDefaultHandler();
	}

	public void loadJsCall(String url, ResponseCallback responseCallback) {
		// if callback is null, function will be saved and ignored
		loadUrl(url);
		responseCallbacks.put(BridgeUtils.generateCallbackId(url),
				responseCallback);
	}

	public void handleActivityResult(Intent intent) {
		Logger2.info(StringTable.get(13983),
				StringTable.get(13984));
		if (pluginManager != null) {
			pluginManager.onActivityResult(intent);
		}
	}

	/**
	 * @param url
	 * @return 判断是否处理 true 处理 false 不处理
	 */
	public boolean handleUrl(String url) {
		// Both bridge prefixes count as handled; any other URL is handled only if the plugin
		// manager says so.
		if (url.startsWith(StringTable.get(13985))) {
			dispatchCallback(url);
		} else if (url.startsWith(StringTable.get(13986))) {
			fetchQueue();
		} else {
			// 交付plugin
			return pluginManager.handleUrl(url);
		}
		return true;
	}

	/**
	 * A page starts loading: native messages sent from now on wait until it has finished.
	 */
	public void onPageStarted() {
		// A new list is made only when the previous page's messages were already flushed, so
		// messages sent after the page starts wait for onPageFinished.
		if (startupMessages == null) {
			startupMessages = new ArrayList<BridgeMessage>();
		}
	}

	/**
	 * The page has finished loading: the bridge script goes in and the waiting messages are
	 * delivered.
	 */
	public void onPageFinished() {
		injectBridgeScript();
	}

	public void injectBridgeScript() {
		Logger2.info(StringTable.get(13987),
				StringTable.get(13988));
		// The bridge script is injected before the buffered messages go out, and the list is then
		// set to null so that later messages are dispatched directly.
		BridgeUtils.injectBridge(this, getJSName());
		if (getStartupMessage() != null) {
			for (BridgeMessage m : getStartupMessage()) {
				dispatchMessage(m);
			}
			setStartupMessage(null);
		}
	}

	public void setDefaultHandler(MessageHandler handler) {
		this.defaultHandler = handler;
	}

	public void setStartupMessage(List<BridgeMessage> startupMessage) {
		this.startupMessages = startupMessage;
	}

	public void setWebChromeClient(BridgeChromeClient client) {
		this.chromeClient = client;
		super.setWebChromeClient(client);
	}

	public void resetPlugins() {
		Logger2.info(StringTable.get(13989),
				StringTable.get(13990));
		if (getPluginManager() != null) {
			getPluginManager().reset();
		}
	}

	public void sendToPlugins(String type, Object message) {
		if (pluginManager != null) {
			pluginManager.sendMessage(type, message);
		}
	}

	public void queueMessage(BridgeMessage m) {
		if (startupMessages != null) {
			// Messages queue up in order and are sent later in that same order by
			// injectBridgeScript.
			startupMessages.add(m);
		} else {
			dispatchMessage(m);
		}
	}

	public final void registerDefaultHandler() {
		MessageHandler nativeHandler = new MessageHandler() {

			@Override
			public void handle(String data, ResponseCallback callback) {
				if (Logger2.isLoggable(Log.DEBUG)) {
					String logMsg = StringTable.get(2552)
							+ data;
					Logger2.info(StringTable.get(2553),
							logMsg);
				}
				// The raw data string and the reply callback go unchanged to the plugin manager.
				pluginManager.execute(data, callback);
			}
		};

		registerHandler(StringTable.get(13991),
				nativeHandler);
	}

	/**
	 * 注册JS的可直接调用的Native方法
	 * 
	 * @param handlerName
	 *            方法名
	 * @param handler
	 *            回调接口
	 */
	public void registerHandler(String handlerName, MessageHandler handler) {
		// Null or empty names and null handlers are ignored; registering a name again replaces the
		// handler for that name.
		if (handlerName == null || handlerName.length() == 0 || handler == null)
			return;
		handlers.put(handlerName, handler);
	}

	public void sendNativeCall(NativeCall nativeCall, String param) {
		BridgeMessage msg = BridgeMessage.fromNativeCall(nativeCall, param);
		// Goes through queueMessage, so calls made before the page has finished loading are held
		// until it has.
		queueMessage(msg);
	}
}
