package unnamed;

import android.app.Activity;
import android.webkit.WebView;

/**
 * The framework's screen and action settings under the names that its default settings
 * ({@link ActivityRouter}) give them; as a {@link BaseActivityConfig} they serve
 * {@link ActionManager} like the app's own.
 */
public abstract class ActivityConfig extends BaseActivityConfig {

    public abstract boolean shouldOverrideUrl(Activity activity, WebView webView, String phone, String url);

    public abstract boolean onCustomAction(Activity activity, String code, ActionContext actionContext);

    public abstract boolean onUserAction(Activity activity, ActionContext paramContext);

    public abstract Class<? extends Activity> getWelcomeActivity();

    public abstract WebBridgeHandler getSettings();

    public abstract Class<? extends Activity> getRegisterActivity();

    public abstract LoginSession createSession(LoginHost loginHost, String username, String password, String token);

    /** The framework has no all-functions screen. */
    @Override
    public Class<? extends Activity> getAllFunctionActivity() {
        return null;
    }

    /** The framework has no QR scan screen. */
    @Override
    public Class<? extends Activity> getQrScanActivity() {
        return null;
    }

    @Override
    public WebBridgeHandler getWebBridgeHandler() {
        return getSettings();
    }

    @Override
    public LoginSession createLoginSession(LoginHost loginHost, String currentType, String type, String tag) {
        return createSession(loginHost, currentType, type, tag);
    }

    @Override
    public boolean handleAction(Activity activity, String action, ActionContext context) {
        return onCustomAction(activity, action, context);
    }

    @Override
    public boolean handleUrl(Activity activity, WebView webView, String action, String url) {
        return shouldOverrideUrl(activity, webView, action, url);
    }

    @Override
    public boolean handleContext(Activity activity, ActionContext context) {
        return onUserAction(activity, context);
    }
}
