package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.norronex.mf.core.jsbridge.BridgeWebView;

/**
 * Chrome client of a BridgeWebView: knows the host and the view, and serves the file inputs of
 * old WebViews (openFileChooser), whose pick CordovaActivity returns under request code
 * {@value #FILE_CHOOSER_REQUEST}.
 */
public class BridgeChromeClient extends WebChromeClient {
    /** Request code of the file pick started by openFileChooser. */
    public static final int FILE_CHOOSER_REQUEST = 5173;

    public BridgeHost host;
    public BridgeWebView webView;
    public ValueCallback<Uri> uploadMessage;

    public BridgeChromeClient(BridgeHost host, BridgeWebView webView) {
        this.host = host;
        this.webView = webView;
    }

    public void setWebView(BridgeWebView webView) {
        this.webView = webView;
    }

    /** Same as {@link #setWebView(BridgeWebView)}. */
    public void setBridgeWebView(BridgeWebView webView) {
        setWebView(webView);
    }

    /** The callback waiting for the file of the last openFileChooser, or null. */
    public ValueCallback<Uri> getUploadMessage() {
        return uploadMessage;
    }

    /**
     * File input of old WebViews: keeps the callback and lets the user pick a file of the accepted
     * type; the pick comes back through CordovaActivity.onActivityResult. If no app can pick, the
     * callback gets null at once.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        uploadMessage = uploadMsg;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(StringUtils2.isEmpty(acceptType) ? "*/*" : acceptType);
        try {
            host.startActivityForResult(null, Intent.createChooser(intent, null), FILE_CHOOSER_REQUEST);
        } catch (ActivityNotFoundException e) {
            ErrorLogger.log("BridgeChromeClient", e);
            uploadMessage = null;
            uploadMsg.onReceiveValue(null);
        }
    }
}
