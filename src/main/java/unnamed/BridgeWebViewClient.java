/*
 * Connects a BridgeWebView to a WebView's navigation and page-load callbacks. Each requested URL
 * is percent-decoded and offered to the bridge before default loading. Page start and finish reach
 * the bridge after the base handling.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norronex.mf.core.jsbridge.BridgeWebView;

import app.license.H;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class BridgeWebViewClient extends WebViewClient {
	
	public BridgeWebView bridgeWebView;
	
	public BridgeWebViewClient(BridgeWebView webView) {
		bridgeWebView = webView;
	}
	
	public void setBridgeWebView(BridgeWebView webView) {
	  bridgeWebView = webView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// An unsupported encoding leaves the URL undecoded, while malformed escapes get one retry
		// on the normalized URL.
		try {
			url = URLDecoder.decode(url, H.a(11303));
		} catch (UnsupportedEncodingException e) {
			Logger2.error(H.a(11304), e.getMessage());
		} catch (IllegalArgumentException e) {//解码失败时先处理url再解码
			try {
				url = URLDecoder.decode(StringUtils2.normalizeUrl(url), H.a(11303));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
		}
		// Returning true tells the WebView the bridge consumed the URL, so it is not loaded.
		// bridgeWebView must be non-null by now.
		if (bridgeWebView.handleUrl(url)){
            return true;
        } 
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		bridgeWebView.onPageStarted();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		bridgeWebView.onPageFinished();
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
