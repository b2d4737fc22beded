package unnamed;

import android.app.Activity;
import android.webkit.WebView;

/**
 * What the app plugs into the framework: its main, login, function-list and scanner screens, its
 * login pages, its web bridge and hooks that may take over actions and links before the framework
 * routes them. ActionManager.getInterceptor() returns the config set with setActivityConfig.
 */
public abstract class BaseActivityConfig {

    /** The screen listing all functions. */
    public abstract Class<? extends Activity> getAllFunctionActivity();

    /** The handler of the app's web bridge calls. */
    public abstract WebBridgeHandler getWebBridgeHandler();

    /** The login screen. */
    public abstract Class<? extends Activity> getLoginActivity();

    /** A login page of the given type, shown by the host. */
    public abstract LoginSession createLoginSession(LoginHost loginHost, String currentType, String type, String tag);

    /** The main screen. */
    public abstract Class<? extends Activity> getMainActivity();

    /** The code scanner screen. */
    public abstract Class<? extends Activity> getQrScanActivity();

    /** May handle a named app action; true when it did, so the framework does nothing more. */
    public abstract boolean handleAction(Activity activity, String action, ActionContext context);

    /** May handle an app link opened in a web view (or, with a null view, elsewhere). */
    public abstract boolean handleUrl(Activity activity, WebView webView, String action, String url);

    /** May handle an action before the framework routes it. */
    public abstract boolean handleContext(Activity activity, ActionContext context);

    /** Same as createLoginSession: the page of the given login type for the host. */
    public LoginSession newPage(LoginHost loginHost, String currentType, String type, String tag) {
        return createLoginSession(loginHost, currentType, type, tag);
    }

    /** Asks handleAction whether the app takes a named action. */
    public boolean interceptAppAction(Activity activity, String action, ActionContext context) {
        return handleAction(activity, action, context);
    }

    /** Asks handleContext whether the app takes an action before routing. */
    public boolean interceptAction(Activity activity, ActionContext context) {
        return handleContext(activity, context);
    }

    /** Asks handleUrl whether the app takes a link opened in the web view. */
    public boolean interceptWebAction(Activity activity, WebView webView, String action, String url) {
        return handleUrl(activity, webView, action, url);
    }

    /** Asks handleUrl whether the app takes a link opened outside a web view. */
    public boolean interceptUrlAction(Activity activity, String action, String url) {
        return handleUrl(activity, null, action, url);
    }

    /** The main screen. */
    public Class<? extends Activity> getMainActivityClass() {
        return getMainActivity();
    }

    /** The screen shown after the session is reset: the main screen. */
    public Class<? extends Activity> getEntryActivityClass() {
        return getMainActivity();
    }

    /** The home screen: the main screen. */
    public Class<? extends Activity> getHomeActivityClass() {
        return getMainActivity();
    }

    /** The screen that shows the function list of the configuration. */
    public Class<? extends Activity> getPageStackActivityClass() {
        return getAllFunctionActivity();
    }

    /** The screen an app action opens: the home screen. */
    public Class<? extends Activity> getTargetActivityClass() {
        return getHomeActivityClass();
    }

    /** The login screen. */
    public Class<? extends Activity> getLoginPageClass() {
        return getLoginActivity();
    }

    /** The screen that pages open for a result (action 516): the code scanner screen. */
    public Class<? extends Activity> getInputPageClass() {
        return getQrScanActivity();
    }

    /** Same as getHomeActivityClass. */
    public Class<? extends Activity> getHomeActivity() {
        return getHomeActivityClass();
    }

    /** Same as newPage. */
    public LoginSession load(LoginHost loginHost, String currentType, String type, String tag) {
        return newPage(loginHost, currentType, type, tag);
    }
}
