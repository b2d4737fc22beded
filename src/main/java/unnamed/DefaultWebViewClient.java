package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.norronex.mf.core.jsbridge.BridgeWebView;

/**
 * WebViewClient of BaseWebViewActivity's pages: bridge URLs go to the BridgeWebView, the page
 * events to the activity's {@link WebCallbacks}.
 */
public class DefaultWebViewClient extends BridgeWebViewClient {
    public final WebCallbacks callbacks;

    public DefaultWebViewClient(WebCallbacks callbacks, BridgeWebView webView) {
        super(webView);
        this.callbacks = callbacks;
    }

    /**
     * Bridge and plugin URLs are taken by the BridgeWebView; any other URL goes to the callbacks'
     * interceptUrl.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (super.shouldOverrideUrlLoading(view, url)) {
            return true;
        }
        return callbacks.interceptUrl(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        callbacks.onPageStart(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        callbacks.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        callbacks.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * The callbacks' answer, or the default loading when they give none.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse response = callbacks.interceptRequest(view, request);
        return response != null ? response : super.shouldInterceptRequest(view, request);
    }
}
