package unnamed;

import com.norronex.mf.core.jsbridge.BridgeWebView;

/**
 * The chrome client BaseWebViewActivity gives its pages: a WebChromeHandler, which passes alerts
 * and progress to the activity, asks before granting page permissions and serves file inputs.
 */
public class DefaultChromeClient extends WebChromeHandler {

    public DefaultChromeClient(BridgeActivity activity, BridgeHost host, BridgeWebView view) {
        super(activity, host, view);
    }
}
