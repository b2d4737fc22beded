package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.norronex.mf.app.XibApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Where the framework finds the parts the app plugs in: the activity config (screens, login pages
 * and hooks), the router (starting actions), the environment (addresses, version, switches), the
 * delegate (session and fingerprint) and the login flow. The launch screen sets the first four;
 * until then defaults serve: AppActivityConfig, AppRouter, AppEnvironment and AppDelegate. The
 * login flow is LoginFlow.
 * <p>
 * The static getters hand out these parts under the names the app's screens use; getInstance()
 * offers the common operations directly.
 */
public class ActionManager {

    /** Analytics event recorded by trackAction. */
    public static final String EVENT_ACTION = "action";

    private static ActionManager instance;
    private static BaseActivityConfig activityConfig;
    private static AppRouter router;
    private static AppEnvironment environment;
    private static AppDelegate delegate;
    private static boolean configured;
    private static LoginFlowApi loginFlow;

    /** The one ActionManager, for the operations it offers directly. */
    public static synchronized ActionManager getInstance() {
        if (instance == null) {
            instance = new ActionManager();
        }
        return instance;
    }

    /** Installs the app's activity config; from then on isEnabled() is true. */
    public static synchronized void setActivityConfig(BaseActivityConfig config) {
        activityConfig = config;
        configured = config != null;
    }

    /** Installs the router. */
    public static synchronized void setRouter(AppRouter appRouter) {
        router = appRouter;
    }

    /** Installs the environment. */
    public static synchronized void setEnvironment(AppEnvironment appEnvironment) {
        environment = appEnvironment;
    }

    /** Installs the delegate. */
    public static synchronized void setDelegate(AppDelegate appDelegate) {
        delegate = appDelegate;
    }

    /** The activity config: the app's screens, login pages and hooks. */
    public static synchronized BaseActivityConfig getInterceptor() {
        if (activityConfig == null) {
            activityConfig = new AppActivityConfig();
        }
        return activityConfig;
    }

    /** The activity config, for its target screens. */
    public static BaseActivityConfig getRoutes() {
        return getInterceptor();
    }

    /** The activity config, for the login pages (newPage). */
    public static BaseActivityConfig pages() {
        return getInterceptor();
    }

    /** The router. */
    public static synchronized AppRouter getNavigator() {
        if (router == null) {
            router = new AppRouter();
        }
        return router;
    }

    /** The router. */
    public static AppRouter getRouter() {
        return getNavigator();
    }

    /** The router, for starting actions. */
    public static AppRouter actions() {
        return getNavigator();
    }

    /** The router, for starting menu actions. */
    public static AppRouter getDispatcher() {
        return getNavigator();
    }

    /** The router, for jumps requested by pages. */
    public static AppRouter getSkipHandler() {
        return getNavigator();
    }

    /** The activity config, for the screens pages open. */
    public static BaseActivityConfig getPageRouter() {
        return getInterceptor();
    }

    /** The router, for starting tapped functions. */
    public static AppRouter getLauncher() {
        return getNavigator();
    }

    /** The environment: addresses, version and switches. */
    public static synchronized AppEnvironment getConfig() {
        if (environment == null) {
            environment = new AppEnvironment();
        }
        return environment;
    }

    /** The environment, for building addresses. */
    public static AppEnvironment getUrlProvider() {
        return getConfig();
    }

    /** The environment, for building addresses. */
    public static AppEnvironment getUrlHelper() {
        return getConfig();
    }

    /** The environment, for the interface addresses. */
    public static AppEnvironment getApi() {
        return getConfig();
    }

    /** The environment, for making addresses absolute. */
    public static AppEnvironment getUrlResolver() {
        return getConfig();
    }

    /** The activity config, for the home screen. */
    public static BaseActivityConfig getPageConfig() {
        return getInterceptor();
    }

    /** The activity config, for the login pages (load). */
    public static BaseActivityConfig getPageLoader() {
        return getInterceptor();
    }

    /** The tracker of open activities. */
    public static ActivityFinder getStackManager() {
        return ActivityFinder.getInstance();
    }

    /** The login flow, for sending login data and storing the result. */
    public static LoginFlowApi getActionCenter() {
        return getLoginActions();
    }

    /** The environment, for its switches and client description. */
    public static AppEnvironment getAppConfig() {
        return getConfig();
    }

    /** The store of the app's configuration values. */
    public static ConfigStore getConfigStore() {
        return ConfigStore.getInstance();
    }

    /** The environment, for its switches. */
    public static AppEnvironment getSettings() {
        return getConfig();
    }

    /** The delegate: session and fingerprint. */
    public static synchronized AppDelegate getSession() {
        if (delegate == null) {
            delegate = new AppDelegate();
        }
        return delegate;
    }

    /** The delegate, for resetting the session. */
    public static AppDelegate getSessionHandler() {
        return getSession();
    }

    /** True once the launch screen has set the app's activity config (setActivityConfig). */
    public boolean isEnabled() {
        synchronized (ActionManager.class) {
            return configured;
        }
    }

    /** The login flow: logins, captcha, WeChat, and the login operations pages call. */
    public static synchronized LoginFlowApi getLoginActions() {
        if (loginFlow == null) {
            loginFlow = new LoginFlow();
        }
        return loginFlow;
    }

    /** The login flow, for the operations the web bridge calls. */
    public static LoginFlowApi getBridgeActions() {
        return getLoginActions();
    }

    /** Loads a new captcha image into the view (see LoginFlow.refreshCaptcha). */
    public void refreshCaptcha(Activity activity, TextView view) {
        getLoginActions().refreshCaptcha(activity, view);
    }

    /** Fetches the login token before a login (see LoginFlow.startLogin). */
    public void prepareLogin(Activity activity, boolean requestToken, boolean showProgress, SuccessListener callback) {
        getLoginActions().startLogin(activity, requestToken, showProgress, callback);
    }

    /** Logs in with the given type and data (see LoginFlow.login). */
    public void login(Activity activity, LoginType loginType, String path, JSONObject data, SuccessListener callback) {
        getLoginActions().login(activity, loginType, path, data, callback);
    }

    /** Starts an action (see AppRouter.start). */
    public void startAction(Activity activity, ActionConstants.ActionType type, Object data) {
        getNavigator().perform(activity, type, data);
    }

    /** Starts an action for a result (see AppRouter.start). */
    public void startAction(Activity activity, ActionConstants.ActionType type, Object data, Bundle extras, int requestCode) {
        getNavigator().performForResult(activity, type, data, extras, requestCode);
    }

    /** Keeps the module for the next action started without data (AppRouter.prepare). */
    public void setCurrentModule(String module) {
        getNavigator().prepare(module);
    }

    /** Records an analytics event for the action code. */
    public void trackAction(String code) {
        Map<String, Object> values = new HashMap<>(1);
        values.put(ActionConstants.KEY_EVENT_ID, code);
        Analytics.track(XibApplication.getInstance(), EVENT_ACTION, values);
    }

    /** Fetches the login token, the key for protecting new credentials (LoginFlowApi.verifyIdentity). */
    public void verifyIdentity(Activity activity, boolean requestToken, boolean showProgress, SuccessListener callback) {
        getLoginActions().verifyIdentity(activity, requestToken, showProgress, callback);
    }

    /** Stores the user's new credentials on the server (LoginFlowApi.updateAccount). */
    public void updateAccount(Activity activity, UserInfo user, JSONObject params, SuccessListener callback) {
        getLoginActions().updateAccount(activity, user, params, callback);
    }

    /** Starts an action for a result (see AppRouter.start). */
    public void startActionForResult(Activity activity, ActionConstants.ActionType type, Object data, Bundle extras, int requestCode) {
        getNavigator().performForResult(activity, type, data, extras, requestCode);
    }

    /** Starts an action (a tapped menu entry). */
    public void handle(Activity activity, ActionConstants.ActionType type, Object data) {
        getNavigator().perform(activity, type, data);
    }

    /** Asks for a fingerprint (see AppDelegate.verifyFingerprint). */
    public void verifyFingerprint(Activity activity, SuccessListener listener, boolean showAlert) {
        getSession().verifyFingerprint(activity, listener, showAlert);
    }

    /** Asks for a fingerprint (see AppDelegate.authenticate). */
    public void authenticate(Activity activity, SuccessListener listener, boolean showAlert) {
        getSession().authenticate(activity, listener, showAlert);
    }

    /** Parks a listener for the next fingerprint check. */
    public void setListener(SuccessListener listener) {
        getSession().setListener(listener);
    }

    /** True while a user is logged in. */
    public boolean isSessionReady() {
        return getSession().isSessionReady();
    }

    /** The main server address, which pages of the app's own site start with. */
    public String getEntryUrl() {
        return getConfig().getBaseUrl();
    }

    /** The main server address. */
    public String getBaseUrl() {
        return getConfig().getBaseUrl();
    }

    /** The address of an interface key (see AppEnvironment.getUrl). */
    public String getUrl(String key) {
        return getConfig().getUrl(key);
    }

    /** A page address made absolute against the main server. */
    public String wrapUrl(String url) {
        return getConfig().wrapUrl(url);
    }

    /** The name of the native channel object for pages; null for the channel's own. */
    public String getJsContext() {
        return getConfig().getJsContext();
    }

    /** Whether pages open in the mPaaS H5 container (AppEnvironment.useMpaasWebView). */
    public boolean isH5Enabled() {
        return getConfig().useMpaasWebView();
    }

    /** Whether web pages slide in. */
    public boolean isSlideAnimEnabled() {
        return getConfig().isSlideAnimEnabled();
    }

    /** The installed version name. */
    public String getCurrentVersion() {
        return getConfig().getVersionName();
    }

    /**
     * The installed version name; the updater compares it with the version the server offers.
     */
    public String getCurrentUrl() {
        return getConfig().getVersionName();
    }

    /** A path made absolute against the main server (see AppEnvironment.buildUrl). */
    public String buildUrl(String path) {
        return getConfig().buildUrl(path);
    }

    /** Whether the secure keyboard mirrors its input (see AppEnvironment.isSynEnabled). */
    public boolean isSynEnabled() {
        return getConfig().isSynEnabled();
    }

    /** Whether the keyboard's confirm key shows its label font (see AppEnvironment.isConfirmFont). */
    public boolean isConfirmFont() {
        return getConfig().isConfirmFont();
    }

    /** Opens the main screen with the result extras of a finished action (see AppRouter.open). */
    public void dispatch(Activity activity, Bundle extras) {
        getNavigator().open(activity, extras);
    }
}
