/*
 * A WebView that stays hidden while a page loads and is shown only when the page finishes without
 * an error. URL handling runs through handleUrl: empty or invalid URLs and rapid repeats are
 * dropped, URLs handled in the app go to the WebViewListener, and everything else is opened
 * outside the view. Two listeners share the work: the WebCallbacks clientListener gets page
 * lifecycle events from the WebViewClient that setupClients installs, and WebViewListener
 * intercepts URLs and bridge calls. loadError and currentUrl are shared state: loadPage resets
 * loadError and records currentUrl, the client sets loadError on failures, and onPageFinished
 * reads it to decide visibility.
 */
package com.norronex.mf.web.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import app.license.StringTable;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.ClickLimiter;
import unnamed.Logger2;
import unnamed.StringUtils2;
import unnamed.UrlHandler;
import unnamed.WebCallbacks;
import unnamed.WebViewConfigurator;

public class SimpleWebView extends WebView {
    public WebCallbacks clientListener;
    public boolean loadError = false;
    public boolean firstLoad = true;
    public WebViewListener webViewListener;
    public String currentUrl;

    public SimpleWebView(Context context) {
        super(context);
        WebViewConfigurator.configure(context, this);
    }

    public SimpleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebViewConfigurator.configure(context, this);
    }

    public SimpleWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        WebViewConfigurator.configure(context, this);
    }

    /**
     * The -1 and -2 layout values are MATCH_PARENT and WRAP_CONTENT, and dp values are scaled by
     * density; for example, bottomMarginInDp 16 at density 2.0 gives a 32 px margin, and the
     * minimum height becomes 200 px. The view starts GONE, and only the client from setupClients
     * makes it visible, so with setupListener false the caller must show it.
     */
    public static SimpleWebView create(Context mContext, boolean setupListener, int bottomMarginInDp) {
        float density = mContext.getResources().getDisplayMetrics().density;
        SimpleWebView webView = new SimpleWebView(mContext);
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(0, 0, 0, (int) (((float) bottomMarginInDp) * density));
        webView.setLayoutParams(params);
        webView.setMinimumHeight((int) (100.0f * density));
        webView.setBackgroundResource(android.R.color.transparent);
        webView.setVisibility(View.GONE);
        if (setupListener) {
            webView.setupClients();
        }
        return webView;
    }

    /**
     * Returns null when no WebViewListener is set; otherwise it returns whatever the listener
     * returns.
     */
    public Object callBridge(String func, String function, JSONObject data) {
        return this.webViewListener != null ? this.webViewListener.handleBridgeCall(func, function, data) : null;
    }

    public boolean isFirstLoad() {
        return this.firstLoad;
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    public boolean hasLoadError() {
        return this.loadError;
    }

    public void setLoadState(boolean loadError) {
        this.loadError = loadError;
    }

    public static WebCallbacks getWebViewClientListener(SimpleWebView view) {
        return view.clientListener;
    }

    public static String getCurrentUrl(SimpleWebView view) {
        return view.currentUrl;
    }

    public void setWebViewClientListener(WebCallbacks listener) {
        this.clientListener = listener;
    }

    /**
     * Every path returns true, so a URL passed here is always treated as consumed. An empty or
     * invalid URL is logged and dropped, and a call that ClickLimiter refuses (argument 200) is
     * dropped without logging.
     */
    public boolean handleUrl(String url) {
        if (StringUtils2.isEmpty(url) || !StringUtils2.isValidUrl(url)) {
            Logger2.d(StringTable.lookup(9460), StringTable.lookup(9459) + url);
            return true;
        } else if (!ClickLimiter.getInstance().canProceed(200)) {
            return true;
        } else {
            // A URL handled in the app has one substring replaced and then goes to onUrlChanged.
            // If no WebViewListener is set, the rewritten URL falls through to UrlHandler.openUrl.
            if (UrlHandler.isHandledInApp(url)) {
                if (url.contains(StringTable.lookup(9457))) {
                    url = url.replace(StringTable.lookup(9457), StringTable.lookup(9458));
                }
                if (this.webViewListener != null) {
                    this.webViewListener.onUrlChanged(url);
                    return true;
                }
            }
            UrlHandler.openUrl(getContext(), url);
            return true;
        }
    }

    public static WebViewListener getWebViewListener(SimpleWebView view) {
        return view.webViewListener;
    }

    public void setWebViewListener(WebViewListener listener) {
        this.webViewListener = listener;
    }

    /**
     * Returns false when no page has been recorded yet. Otherwise it reloads without asking the
     * listener, because checkListener is false.
     */
    public boolean reloadCurrent() {
        if (StringUtils2.isEmpty(this.currentUrl)) {
            return false;
        }
        loadPage(this.currentUrl, false);
        return true;
    }

    /**
     * Clearing the error flag and hiding the view first means an earlier failure cannot keep this
     * page hidden, and the view reappears only through onPageFinished. When the listener
     * intercepts the URL, nothing loads and currentUrl keeps its old value. super.loadUrl skips
     * this class's loadUrl override, so the listener is not consulted a second time.
     */
    public void loadPage(String url, boolean checkListener) {
        setLoadState(false);
        setVisibility(View.GONE);
        if (!checkListener || this.webViewListener == null || !this.webViewListener.interceptUrl(url)) {
            this.currentUrl = url;
            super.loadUrl(url);
        }
    }

    /**
     * The default listener is installed only when none is set. Its interceptUrl calls handleUrl,
     * which always returns true, so plain loadUrl never loads into this view; pages must come in
     * through loadPage with checkListener false.
     */
    public void setupClients() {
        if (this.webViewListener == null) {
            setWebViewListener(new WebViewListener() {
                @Override
                public Object handleBridgeCall(String jsCallback, String method, JSONObject data) {
                    return null;
                }

                @Override
                public boolean interceptUrl(String url) {
                    return SimpleWebView.this.handleUrl(url);
                }

                @Override
                public void onUrlChanged(String url) {
                }
            });
        }

        // Each callback offers the event to clientListener when one is set, and adds this view's
        // own handling.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (SimpleWebView.getWebViewClientListener(SimpleWebView.this) != null) {
                    SimpleWebView.getWebViewClientListener(SimpleWebView.this).onPageFinished(view, url);
                }
                // The error flag is set in onReceivedError or onReceivedSslError, which run before
                // this point, so a failed page stays hidden.
                if (!SimpleWebView.this.loadError) {
                    SimpleWebView.this.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The error is reported with currentUrl, the URL last started through loadPage,
                // rather than with failingUrl.
                SimpleWebView.this.loadError = true;
                if (SimpleWebView.getWebViewClientListener(SimpleWebView.this) != null) {
                    SimpleWebView.getWebViewClientListener(SimpleWebView.this).onReceivedError(view, errorCode, description, SimpleWebView.getCurrentUrl(SimpleWebView.this));
                } else {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                SimpleWebView.this.loadError = true;
                if (SimpleWebView.getWebViewClientListener(SimpleWebView.this) != null) {
                    // When a client listener exists, the SSL load is cancelled and reported as an
                    // ordinary error with code -73 and a null description. Without a listener, the
                    // WebView default handling applies.
                    handler.cancel();
                    SimpleWebView.getWebViewClientListener(SimpleWebView.this).onReceivedError(view, -73, null, SimpleWebView.getCurrentUrl(SimpleWebView.this));
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The checks run in this order: clientListener, the error-state reload, the prefix
                // opened through AppUtils, WebViewListener and then handleUrl. Every branch after
                // the first check returns true, so the WebView never navigates by itself.
                if (SimpleWebView.getWebViewClientListener(SimpleWebView.this) != null && SimpleWebView.getWebViewClientListener(SimpleWebView.this).shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                // After an error, a valid link is loaded directly through loadPage, which clears
                // the flag, and an invalid one is dropped.
                if (SimpleWebView.this.loadError) {
                    if (StringUtils2.isValidUrl(url)) {
                        SimpleWebView.this.loadPage(url, false);
                    }
                    return true;
                } else if (url.startsWith(StringTable.lookup(9269))) {
                    AppUtils.openUri(view.getContext(), url);
                    return true;
                } else if (SimpleWebView.getWebViewListener(SimpleWebView.this) != null && SimpleWebView.getWebViewListener(SimpleWebView.this).interceptUrl(url)) {
                    return true;
                } else {
                    return SimpleWebView.this.handleUrl(url);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (SimpleWebView.getWebViewClientListener(SimpleWebView.this) != null) {
                    WebResourceResponse response = SimpleWebView.getWebViewClientListener(SimpleWebView.this).shouldInterceptRequest(view, request);
                    // A null response from the listener falls back to the default WebView
                    // behaviour, which loads the resource normally.
                    if (response != null) {
                        return response;
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (SimpleWebView.getWebViewClientListener(SimpleWebView.this) != null) {
                    SimpleWebView.getWebViewClientListener(SimpleWebView.this).onPageStarted(view, url, favicon);
                }
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        // The listener is asked before every direct loadUrl call, and a true result blocks the
        // load.
        if (this.webViewListener == null || !this.webViewListener.interceptUrl(url)) {
            super.loadUrl(url);
        }
    }

    public interface WebViewListener {
        boolean interceptUrl(String url);

        Object handleBridgeCall(String callback, String method, JSONObject data);

        void onUrlChanged(String url);
    }
}
