package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * Page-load events of a web view, passed on by its WebViewClient.
 */
public interface WebCallbacks {
    /** A page starts loading. */
    void onPageStarted(WebView view, String url, Bitmap favicon);

    /** A page has finished loading. */
    void onPageFinished(WebView view, String url);

    /** Loading failed. */
    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    /** Returns true when the URL has been handled and the view must not load it. */
    boolean shouldOverrideUrlLoading(WebView view, String url);

    /** Returns a response for the request, or null to let the view load it. */
    WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);

    /**
     * First hook of a page start, as DefaultWebViewClient calls it; by default
     * {@link #onPageStarted(WebView, String, Bitmap)}.
     */
    default void onPageStart(WebView view, String url, Bitmap favicon) {
        onPageStarted(view, url, favicon);
    }

    /**
     * First hook of a navigation, as DefaultWebViewClient calls it; by default
     * {@link #shouldOverrideUrlLoading(WebView, String)}.
     */
    default boolean interceptUrl(WebView view, String url) {
        return shouldOverrideUrlLoading(view, url);
    }

    /**
     * First hook of a resource request, as DefaultWebViewClient calls it; by default
     * {@link #shouldInterceptRequest(WebView, WebResourceRequest)}.
     */
    default WebResourceResponse interceptRequest(WebView view, WebResourceRequest request) {
        return shouldInterceptRequest(view, request);
    }
}
