/*
 * Turns app action URLs and named actions into Android navigation: starting activities, loading
 * web views, opening the browser, logging in or out, and sending analytics events. dispatchAction
 * is the hub: it branches on the URL's prefix and extracted target, sends scheme URLs to
 * handleUrl, which strips the scheme and passes the rest to handleAppAction, and sends named
 * actions to route. openUrl wraps a bare URL in a new ActionContext and re-enters dispatchAction,
 * so several branches recurse through it. route, dispatchAction and handleAppAction each ask an
 * ActionManager interceptor first and stop when it returns true. Literal prefixes, keys and values
 * come from the string table.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import cn.com.norronex.mf.v1.R;
import cn.com.norronex.mf.v1.activity.SystemPermissionActivity;
import cn.com.norronex.mf.v1.app.XibMFApplication;
import cn.com.norronex.mf.v1.utils.AppDialogs;
import cn.com.norronex.mf.v1.utils.PermissionHelper;
import cn.com.norronex.xibpb.mpass.h5.manager.MPWebViewJSManager;

import com.norronex.mf.app.XibApplication;
import com.norronex.mf.app.activity.BaseActivity;

import app.license.StringTable;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlRouter {

    public static final String urlScheme = XibMFApplication.scheme + StringTable.get(5502) + StringTable.get(5503) + StringTable.get(5504);

    /** Routes the named action with an empty action context. */
    public static void route(Activity activity, String url) {
        route(activity, url, new ActionContext());
    }

    /**
     * Compares the name case-insensitively against a chain of table strings, so at most one branch
     * runs. An unmatched name shows the unsupported-interface toast, while one listed name returns
     * silently. The context supplies the enabled flag and params used by the first branch.
     */
    public static void route(final Activity activity, String url, final ActionContext functionUrl) {

        // A true result means the interceptor has taken over the action entirely.
        if (ActionManager.getInterceptor().interceptAppAction(activity, url, functionUrl))
            return;

        // Analytics payload seeded with an application attribute; only the branches that track an
        // event add a type entry and send it.
        Map<String, Object> hashMap = new HashMap<>(3);
        hashMap.put(StringTable.get(5506), XibApplication.getInstance().getAttribute(StringTable.get(5505)));

        // A disabled context does nothing. The param key depends on login state: logged-out users
        // use a fixed table key, logged-in users a prefix joined with a stored preference, and the
        // URL under that key is dispatched through openUrl.
        if (StringTable.get(5507).equalsIgnoreCase(url)) {
            if (!functionUrl.isEnabled())
                return;
            String user = StringTable.get(5511);
            if (XibApplication.getInstance().isLogin())
                user = StringTable.get(5508) + XibApplication.getInstance().getPreference(StringTable.get(5509), StringTable.get(5510));

            Map<String, String> param = functionUrl.getParams();
            if (param != null && param.get(user) != null) {

                openUrl(activity, param.get(user));
            }
        } else if (StringTable.get(5512).equalsIgnoreCase(url)) {
            // getTargetUrl may fall back to a table default; only an empty result stops here.
            String target = getTargetUrl(functionUrl);
            if (StringUtils2.isEmpty(target))
                return;
            UrlOpener.openUrl(activity, target);
        } else if (StringTable.get(5513).equalsIgnoreCase(url))
            ActivityLauncher.launch(activity);
        else if (StringTable.get(5514).equalsIgnoreCase(url))
            showUnsupported(activity);
        else if (StringTable.get(5515).equalsIgnoreCase(url)) {
            openPageStack(activity);
        } else if (StringTable.get(5516).equalsIgnoreCase(url)) {
            hashMap.put(StringTable.get(5518), StringTable.get(5519));
            Analytics.track(activity, StringTable.get(5517), hashMap);
            openHome(activity);
        } else if (StringTable.get(5520).equalsIgnoreCase(url)) {
            // The main activity is started only when ActivityFinder finds no existing instance of
            // it.
            Activity existing = ActivityFinder.getInstance().find(activity, ActionManager.getInterceptor().getMainActivityClass());
            if (existing != null)
                return;
            Intent intent = new Intent(activity, ActionManager.getInterceptor().getMainActivityClass());
            activity.startActivity(intent);
        } else if (StringTable.get(5521).equalsIgnoreCase(url)) {
            // The event is tracked before the login page opens, whether or not the user is already
            // logged in.
            hashMap.put(StringTable.get(5518), StringTable.get(5522));
            Analytics.track(activity, StringTable.get(5517), hashMap);

            openLogin(activity);
        } else if (StringTable.get(5523).equalsIgnoreCase(url)) {
            hashMap.put(StringTable.get(5518), StringTable.get(5524));
            Analytics.track(activity, StringTable.get(5517), hashMap);
            confirmLogout(activity);
        } else if (StringTable.get(5525).equalsIgnoreCase(url))
            return;
        else {
            // Reached by any name not matched above.
            ToastUtils.showMessage(R.string.none_support_interface);
        }

    }

    /**
     * param is used as the page address when it matches the table pattern; otherwise it is treated
     * as a config key and replaced by lookupConfig's value. The text after a table marker in
     * encodedUrl is URL-decoded and split into key/value pairs that become string extras in the
     * Bundle handed to the web view loader.
     */
    public static void openWebView(Activity activity, String encodedUrl, String param) {
        Pattern pattern = Pattern.compile(StringTable.get(5526));
        Matcher matcher = pattern.matcher(param);
        if (! matcher.matches()) {
            param = lookupConfig(param);
        }
        String attach = StringTable.get(5528);
        int index = encodedUrl.indexOf(StringTable.get(5527));
        // index < length - 2 guarantees substring(index + 2) is non-empty: with length 10, index 7
        // yields one character and index 8 is rejected.
        if (index >= 0 && index < encodedUrl.length() - 2) {
            attach = encodedUrl.substring(index + 2);
            try {
                // On a decoding failure attach keeps the raw, undecoded text.
                attach = URLDecoder.decode(attach, StringTable.get(5529));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Bundle bundle = new Bundle();
        // Pairs are parsed only when the pair separator occurs; text without it adds no extras.
        if (attach != null && attach.contains(StringTable.get(5530))) {
            String[] params = attach.split(StringTable.get(5530));
            for (String s : params) {
                String key = "";
                String value = "";
                if (s.contains(StringTable.get(5531))) {
                    // String.split drops trailing empty strings, so a piece with an empty value
                    // splits into one part and is skipped; with more than two parts only the first
                    // two are used.
                    if (s.split(StringTable.get(5531)).length > 1) {
                        String[] map = s.split(StringTable.get(5531));
                        key = map[0];
                        value = map[1];
                        bundle.putString(key, value);
                    }
                }
            }
        }

        MPWebViewJSManager.loadUrl(activity, param, bundle);
    }

    /**
     * target holds a class name followed by optional separator-delimited key/value pairs; the
     * class is loaded by reflection and started as an activity with those pairs as string extras.
     */
    public static void startActivityFromUrl(Context context, String url, String target) {
        int callbackIntId = -1;
        try {
            callbackIntId = Integer.parseInt(target);
        } catch (NumberFormatException ignored) {

        }
        // Any target parsing as an int other than -1 ends the call; a non-numeric target keeps the
        // -1 sentinel and continues.
        if (callbackIntId != -1)
            return;
        String className;
        Bundle handlerArg = new Bundle();
        try {
            String[] packageName = target.split(StringTable.get(5532));
            // Index 0 is the class name, so pairs start at 1; each piece adds an extra only when
            // it splits into exactly two parts.
            for (int i = 1; i < packageName.length; i++) {
                String chargeOid = "";
                String chargeOid1 = "";
                String[] param = packageName[i].split(StringTable.get(5533));
                if (param.length == 2) {
                    chargeOid = param[0];
                    chargeOid1 = param[1];
                    handlerArg.putString(chargeOid, chargeOid1);
                }
            }

            className = packageName[0];
            Class handluerClas = Class.forName(className);

            Intent intent = new Intent(context, handluerClas);
            intent.putExtras(handlerArg);
            context.startActivity(intent);
        } catch (ClassNotFoundException | ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Accepts URLs starting with the main scheme or an alternate scheme found by findPrefixIndex,
     * strips that scheme, and requires the remainder to start with a table prefix; the text after
     * its first four characters goes to handleAppAction. Returns false for URLs that do not
     * qualify or when handleAppAction throws.
     */
    public static boolean handleUrl(Activity activity, String url, WebView webView) {

        int schemeIndex = LoginUtils.findPrefixIndex(url);
        if (url == null || (!url.toLowerCase().startsWith(XibMFApplication.scheme) && schemeIndex == -1))
            return false;
        else {
            String actionValue;
            String action;
            // Matching uses the lowercased URL, so the action passed on is lowercase, while the
            // original URL is passed unchanged for query lookups.
            action = url.toLowerCase();
            // An alternate scheme match decides the stripped length ahead of the main scheme.
            if (schemeIndex != -1) {
                actionValue = action.substring(XibMFApplication.schemes.get(schemeIndex).length());
            } else {
                actionValue = action.substring(XibMFApplication.scheme.length());
            }
            if (!actionValue.startsWith(StringTable.get(5534)))
                return false;
            else {
                try {
                    String app = actionValue.substring(4);

                    return handleAppAction(activity, webView, app, url);
                } catch (Exception e) {
                    // Exceptions are logged and turned into a false result.
                    ErrorLogger.log(StringTable.get(5535), e);
                }
            }
        }

        return false;
    }

    /**
     * When the extracted target is empty, plain URLs go to the browser or UrlOpener and scheme
     * URLs to handleUrl. Otherwise the URL's table prefix picks the branch; the checks use
     * startsWith in order, so the first matching prefix wins, and unmatched URLs show the
     * not-supported toast.
     */
    public static void dispatchAction(Activity activity, ActionContext context) {
       if (ActionManager.getInterceptor().interceptAction(activity, context)) {
           return;
       }

        String encodedUrl = context.getUrl();
        String target = StringUtils2.extractTarget(encodedUrl);
        int index = LoginUtils.findPrefixIndex(encodedUrl);

            if (StringUtils2.isEmpty(target)) {
                if (StringUtils2.isEmpty(encodedUrl)) {
                    return;
                }
                if (!encodedUrl.toLowerCase().startsWith(XibMFApplication.scheme) && index == -1) {

                    // openBrowser only handles its own prefix; on false, the URL is reduced with
                    // extractUrl and opened if anything remains.
                    if (openBrowser(activity, encodedUrl))
                        return;
                    String realUrl = StringUtils2.extractUrl(encodedUrl);
                    if (! StringUtils2.isEmpty(realUrl))
                        UrlOpener.openUrl(activity, realUrl);
                } else {
                    handleUrl(activity, encodedUrl, null);
                }
            } else if (encodedUrl.startsWith(StringTable.get(5536))) {
                // Without a network the connect-failed toast is shown and nothing opens.
                if (! HeaderUtils.isNetworkAvailable(activity)) {
                    ToastUtils.showMessage(R.string.connect_failed);
                    return;
                }

                String stickerSteel = StringTable.get(5538);
                String mpare = StringTable.get(5537);
                String request = encodedUrl;
                // A relative target is made absolute as base URL + target + a table suffix, with a
                // table prefix placed in front; a full target sends the original encodedUrl
                // unchanged.
                if (! StringUtils2.isFullUrl(target)) {
                    request = ActionManager.getUrlProvider().getBaseUrl() + target + mpare;
                    request = stickerSteel + request;
                }

                // openUrlInActivity returning false shows the encode-error toast.
                if (! UrlOpener.openUrlInActivity(activity, request))
                    ToastUtils.showText(activity.getResources().getString(R.string.encodeerror));

            } else if (encodedUrl.startsWith(StringTable.get(5539)) || encodedUrl.startsWith(StringTable.get(5540))) {
                startActivityFromUrl(activity, encodedUrl, target);

            } else if (encodedUrl.startsWith(StringTable.get(5541))) {
                // Passes the same context on, so route sees its enabled flag and params.
                route(activity, target, context);

            } else if (encodedUrl.startsWith(StringTable.get(5542))) {
                if (! HeaderUtils.isNetworkAvailable(activity)) {
                    ToastUtils.showMessage(R.string.connect_failed);
                    return;
                }

                String stickerSteel = StringTable.get(5543);
                String mpare = StringTable.get(5537);
                // Here the provider's buildUrl forms the address instead of joining with the base
                // URL.
                String request = stickerSteel + ActionManager.getUrlProvider().buildUrl(target) + mpare;
                if (!UrlOpener.openUrlInActivity(activity, request))
                    ToastUtils.showText(activity.getResources().getString(R.string.encodeerror));
            } else if (encodedUrl.startsWith(StringTable.get(5544))) {
                // target is replaced by its config value, so the checks below test the looked-up
                // URL, and a missing key yields lookupConfig's default.
                target = lookupConfig(target);
                String getUrl = StringTable.get(5545) + target;
                Logger2.info(StringTable.get(5546), getUrl);
                Map<String, String> params = context.getParams();

                String eventId = StringTable.get(5548);
                String type = StringTable.get(5549);
                String key = StringTable.get(5550);
                String value = StringTable.get(5551);

                // At most one of three analytics events fires, chosen by the first table substring
                // found; each records the same attribute under a different type label.
                if (target.contains(StringTable.get(5547))) {
                    Map<String, Object> hashMap = new HashMap<>(2);
                    hashMap.put(value, XibApplication.getInstance().getAttribute(key));
                    hashMap.put(type, StringTable.get(5552));
                    Analytics.track(activity, eventId, hashMap);
                } else if (target.contains(StringTable.get(5553))) {
                    Map<String, Object> hashMap = new HashMap<>(2);
                    hashMap.put(value, XibApplication.getInstance().getAttribute(key));
                    hashMap.put(type, StringTable.get(5554));
                    Analytics.track(activity, eventId, hashMap);
                } else if (target.contains(StringTable.get(5555))) {
                    Map<String, Object> hashMap = new HashMap<>(2);
                    hashMap.put(value, XibApplication.getInstance().getAttribute(key));
                    hashMap.put(type, StringTable.get(5556));
                    Analytics.track(activity, eventId, hashMap);
                }
                // When the context carries the table param, its value is appended as a query; the
                // joiner depends on whether the target already contains the query-start marker: if
                // it does, the second joiner is used, otherwise the marker itself.
                if (params != null) {
                    String param = StringTable.get(5557);
                    if (params.get(param) != null) {
                        String query = StringTable.get(5558) + params.get(param);
                        String redaction = StringTable.get(5559);
                        if (target.indexOf(redaction) != -1) {
                            target += StringTable.get(5560) + query;
                        } else {
                            target += redaction + query;
                        }
                    }
                }
                // The wrapped address re-enters dispatchAction through openUrl.
                openUrl(activity, StringTable.get(5543) + target + StringTable.get(5537));
            } else if (encodedUrl.startsWith(StringTable.get(5561))) {
                // Passes the whole URL so openWebView can read its query, with target as the page.
                openWebView(activity,encodedUrl, target);
            } else {
                ToastUtils.showMessage(R.string.not_support_action);
            }

    }

    /** Same as openUrl. */
    public static void open(Activity activity, String encodedUrl) {
        openUrl(activity, encodedUrl);
    }

    public static void openUrl(final Activity activity, String encodedUrl) {
        ActionContext context = new ActionContext();
        context.setUrl(encodedUrl);
        dispatchAction(activity, context);
    }

    public static void handleIntent(final BaseActivity activity, Intent intent) {
        // Runs 50 ms later on the activity's handler. A serialized ActionContext extra is
        // dispatched through the navigator as a menu action; without one, the string URL extra
        // goes through openUrl.
        activity.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActionContext context = null;
            Serializable actionContext = intent.getSerializableExtra(StringTable.get(21707));
            try {
                // A payload of another Serializable type fails the cast and is ignored, falling
                // back to the URL extra.
                if (actionContext != null)
                    context = (ActionContext) actionContext;
            } catch (Exception ignored) {

            }
            if (context == null) {
                String url = intent.getStringExtra(StringTable.get(21708));
                openUrl(activity, url);
            } else {
                ActionManager.getNavigator().dispatch(activity, ActionConstants.ActionType.ACTION_MENU, context);
            }
            }
        }, 50);
    }

    /**
     * Builds a URL from two context params. Missing or empty params give a table default; a
     * logged-out user gets the first param unchanged; a logged-in user gets it formatted with a
     * token from LoginUtils.encrypt applied to a user-id/session-id string and the second param.
     * An encryption failure also yields the default.
     */
    public static String getTargetUrl(ActionContext context) {
        String target = "";
        String stickerSteel = StringTable.get(5562);
        Map<String, String> param = context.getParams();
        if (param == null)
            return stickerSteel;
        String value = param.get(StringTable.get(5563));
        String key = param.get(StringTable.get(5564));
        if (StringUtils2.isEmpty(value) || StringUtils2.isEmpty(key))
            return stickerSteel;

        if (! XibApplication.getInstance().isLogin())
            return value;
        String email = String.format(StringTable.get(5565), HistoryManager.getCurrentUser().getUserId(), HistoryManager.getCurrentUser().getSessionId());
        try {
            key = LoginUtils.encrypt(email, key);
            target = StringTable.get(5566) + key;
        } catch (Exception e) {
            e.printStackTrace();
            return stickerSteel;
        }

        return String.format(StringTable.get(5567), value, target);

    }

    /** Same as resolveUrl. */
    public static String resolve(String encodedUrl) {
        return resolveUrl(encodedUrl);
    }

    /**
     * URLs with the static prefix are first replaced by the config value for their extracted
     * target; every result then goes through extractUrl.
     */
    public static String resolveUrl(String encodedUrl) {
        String url = encodedUrl;
        String staticPrefix = StringTable.get(5568);
        if (encodedUrl.startsWith(staticPrefix)) {
            String uri = StringUtils2.extractTarget(encodedUrl);
            url = lookupConfig(uri);
        }
        url = StringUtils2.extractUrl(url);
        return url;
    }

    /**
     * Notifies the navigator with the URL, tracks an event whose value depends on whether a
     * position query param is present, recording the position itself when it is, then finishes the
     * activity.
     */
    public static void closeWithResult(Activity activity, String encodedUrl) {
        ActionManager.getNavigator().notifyResult(activity, encodedUrl);
        String type = StringTable.get(5569);
        String value = StringTable.get(5572);
        String data = StringTable.get(5573);

        Map<String, Object> hashMap = new HashMap<>(2);
        hashMap.put(type, StringTable.get(5570));
        String postion = StringUtils2.getQueryParam(encodedUrl, StringTable.get(5571));
        if (StringUtils2.isEmpty(postion)) {
            hashMap.put(value, data);
        } else {
            data = StringTable.get(5574);
            hashMap.put(value, data);
            String positionInfo = StringTable.get(5575);
            hashMap.put(positionInfo, postion);
        }

        Analytics.track(activity, StringTable.get(5576), hashMap);
        activity.finish();
    }

    /**
     * 处理APP预定义的 URL
     */
    public static boolean handleAppAction(Activity activity, View view, String action, String encodedUrl) {
        // Web views and other views use different interceptor hooks; either returning true ends
        // handling.
        if (view instanceof WebView) {
            if (ActionManager.getInterceptor().interceptWebAction(activity, (WebView) view, action, encodedUrl))
                return true;
        } else {
            if (ActionManager.getInterceptor().interceptUrlAction(activity, action, encodedUrl))
                return true;
        }

        String stickerSteel;
        String mpare;
        String mLoading ;
        String TAG;
        // Prefix that marks a system action for handleSystemAction.
        String request = StringTable.get(5581);

        // action is lowercase text after the scheme and app prefix; fixed offsets (9, 6, 8, 11)
        // strip leading characters, while encodedUrl keeps its original case for query parameter
        // lookups.
        if (action.startsWith(StringTable.get(5577))) {
            String url = action.substring(9);
            String param;
            if (url.startsWith(StringTable.get(5578))) {
                // Text after six characters becomes param; when url has five characters or fewer a
                // table default is used.
                if (url.length() > 5) {
                    param = url.substring(6);
                } else
                    param = StringTable.get(5580);
                // System-prefixed params return handleSystemAction's result; others open a skip
                // page named by a query param, for result with request code 770 when another query
                // param equals the table flag.
                if (param.startsWith(request)) {
                    return handleSystemAction(activity, param);
                } else {
                    mpare = StringTable.get(5582);
                    mLoading = StringTable.get(5583);
                    String actionMessage = StringUtils2.getQueryParam(encodedUrl, mpare);
                    if (StringTable.get(5579).equals(actionMessage)) {
                        ActionManager.getNavigator().openForResult(activity, ActionConstants.ActionType.ACTION_SKIP, StringUtils2.getQueryParam(encodedUrl, mLoading), null, 770);
                    } else {
                        ActionManager.getNavigator().open(activity, ActionConstants.ActionType.ACTION_SKIP, StringUtils2.getQueryParam(encodedUrl, mLoading));
                    }
                    return true;
                }
            } else if (url.startsWith(StringTable.get(5584))) {
                try {
                    // A logout failure is printed and the method still returns true.
                    ActionManager.getNavigator().logout(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.startsWith(StringTable.get(5585))) {
                try {
                    // Sets a preference when the user's login count is below 1, clears stored
                    // config and session data for the user id, then records a setting; any
                    // exception stops the remaining steps and is printed.
                    UserInfo user = HistoryManager.getCurrentUser();
                    String userId = user.getUserId();
                    int count = HistoryManager.getLoginCount(user);
                    if (count < 1) {
                        XibApplication.getInstance().putPreference(StringTable.get(5586), StringTable.get(5587));
                    }
                    ConfigStore configStore = new ConfigStore(XibApplication.getInstance());
                    configStore.clear(userId);

                    SessionStore sessionStore = new SessionStore(XibApplication.getInstance());
                    sessionStore.clear(userId);

                    XibApplication.getInstance().putSetting(StringTable.get(5588), StringTable.get(5579));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.startsWith(StringTable.get(5589))) {
                // Runs the application's exit hook before killing the process.
                XibApplication.getInstance().onExit();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            } else if (url.startsWith(StringTable.get(5590)) || url.startsWith(StringTable.get(5591))) {
                stickerSteel = StringTable.get(5609);
                String target = StringTable.get(5580);

                // Permissions are requested only when the stored preference equals the table flag;
                // the preference is then reset to the same default used for a missing value.
                String city = XibApplication.getInstance().getPreference(stickerSteel, target);
                String path = StringTable.get(5579);
                if (path.equals(city)) {
                    String[] permissions = new String[3];
                    permissions[0] = StringTable.get(5612);
                    permissions[1] = StringTable.get(5610);
                    permissions[2] = StringTable.get(5611);
                    // Both callbacks refresh city data and close with the original URL, so the
                    // activity finishes whether permission is granted or not.
                    final String resultUrl = encodedUrl;
                    PermissionHelper.requestPermissionsFromStart(activity, permissions, false, new SuccessListener() {
                        @Override
                        public void onSuccess(Object object) {

                            Logger2.info(StringTable.get(21738), StringTable.get(21739));
                            CityManager.getInstance().refresh(XibApplication.getInstance());
                            UrlRouter.closeWithResult(activity, resultUrl);
                        }

                        @Override
                        public void onFail(String error) {

                            String STATIC = StringTable.get(21736) + error;
                            Logger2.info(StringTable.get(21737), STATIC);
                            CityManager.getInstance().refresh(XibApplication.getInstance());
                            UrlRouter.closeWithResult(activity, resultUrl);
                        }
                    });
                    XibApplication.getInstance().putPreference(stickerSteel, target);
                } else {
                    closeWithResult(activity, encodedUrl);
                }
            } else if (url.startsWith(StringTable.get(5592))) {
                // Starts the main activity when none exists and finishes the current one unless it
                // is the main activity itself.
                Class target = ActionManager.getInterceptor().getMainActivityClass();
                Activity existing = ActivityFinder.getInstance().find(activity, target);
                if (existing == null) {
                    Intent intent = new Intent(activity, ActionManager.getInterceptor().getMainActivityClass());
                    activity.startActivity(intent);
                }
                if (! activity.getClass().getName().equals(target.getName()))
                    activity.finish();
            } else if (url.startsWith(StringTable.get(5593))) {
                // The URL comes from one query param, overridden by a second when that is
                // non-empty; a third equal to the table flag encrypts it with the provider's key.
                // Three regex replacements then rewrite characters. An override is expanded with
                // buildUrl and opened directly, anything else re-enters dispatch via openUrl.
                stickerSteel = StringUtils2.getQueryParam(encodedUrl, StringTable.get(5596));
                mLoading = StringUtils2.getQueryParam(encodedUrl, StringTable.get(5597));
                String ACTION_URL = StringUtils2.getQueryParam(encodedUrl, StringTable.get(5594));
                if (! StringUtils2.isEmpty(stickerSteel))
                    ACTION_URL = stickerSteel;

                if (StringTable.get(5598).equals(mLoading))
                    ACTION_URL = UrlEncryptor.encrypt(ACTION_URL, ActionManager.getUrlProvider().getEncryptKey());

                ACTION_URL = ACTION_URL.replaceAll(StringTable.get(5599), StringTable.get(5600));
                ACTION_URL = ACTION_URL.replaceAll(StringTable.get(5601), StringTable.get(5602));
                ACTION_URL = ACTION_URL.replaceAll(StringTable.get(5603), StringTable.get(5602));

                Logger2.info(StringTable.get(5595), StringTable.get(5604) + ACTION_URL);

                if (! StringUtils2.isEmpty(stickerSteel))
                    UrlOpener.openUrl(activity, ActionManager.getUrlProvider().buildUrl(ACTION_URL));
                else
                    openUrl(activity, ACTION_URL);
            } else if (url.startsWith(StringTable.get(5605))) {
                // Routes the named action from a query param with a fresh, empty context.
                route(activity, StringUtils2.getQueryParam(encodedUrl, StringTable.get(5606)), new ActionContext());
            } else if (url.startsWith(StringTable.get(5607))) {
                stickerSteel = StringUtils2.getQueryParam(encodedUrl, StringTable.get(5606));
                if (! StringUtils2.isEmpty(stickerSteel)) {
                    // Only activities implementing MainHost receive the param; others ignore it.
                    if (activity instanceof MainHost) {
                        ((MainHost) activity).handleParam(stickerSteel);
                    }
                }
            } else {
                // Fallback: when the table query param is present, the whole URL is decoded and
                // the param is read again from the decoded text and dispatched; a decoding failure
                // leaves the URL as it was.
                if (! StringUtils2.isEmpty(StringUtils2.getQueryParam(encodedUrl, StringTable.get(5594)))) {
                    TAG = StringTable.get(5595);
                    Logger2.debug(TAG, encodedUrl);
                    try {
                        encodedUrl = URLDecoder.decode(encodedUrl, StringTable.get(5608));
                        Logger2.debug(TAG, encodedUrl);
                    } catch (UnsupportedEncodingException e) {
                        ErrorLogger.log(TAG, e);
                    }
                    openUrl(activity, StringUtils2.getQueryParam(encodedUrl, StringTable.get(5594)));
                }
            }
        } else if (action.startsWith(StringTable.get(5613))) {
            action.substring(6);
        } else if (action.startsWith(StringTable.get(5614))){
            String setting = action.substring(8);
            stickerSteel = StringTable.get(5615);
            if (setting.startsWith(stickerSteel)) {
                // Starts a new-task intent whose action comes from the table and whose data URI is
                // built from a table scheme and this app's package name.
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(StringTable.get(5616));
                String java = activity.getPackageName();
                Uri SP = Uri.fromParts(StringTable.get(5617), java, null);
                intent.setData(SP);
                activity.startActivity(intent);
            }
        } else if (action.startsWith(StringTable.get(5615))) {
            String setting = action.substring(11);
            if (setting.startsWith(StringTable.get(5618))) {
                // Opens the in-app permission screen.
                Intent intent = new Intent(activity, SystemPermissionActivity.class);
                activity.startActivity(intent);
            }
        }

        // Every path that does not return earlier reports true, including unmatched actions.
        return true;
    }

    public static void openLogin(Activity activity) {
        // A logged-in user only sees a toast; otherwise the table login page opens as a skip
        // action.
        if (XibApplication.getInstance().isLogin()) {
            ToastUtils.showMessage(R.string.has_logon);
        } else {
            ActionManager.getNavigator().open(activity, ActionConstants.ActionType.ACTION_SKIP, StringTable.get(5619));
        }
    }

    public static boolean handleSystemAction(Activity activity, String action) {
        // Strips eight characters and recognizes two table prefixes; anything else returns false,
        // which handleAppAction passes back to its caller.
        String url = action.substring(8);
        if (url.startsWith(StringTable.get(5620))) {
            // Resets the session, then starts the entry activity when ActivityFinder finds none.
            ActionManager.getSessionHandler().reset(activity);

            Class target1 =  ActionManager.getInterceptor().getEntryActivityClass();

            Activity existing = ActivityFinder.getInstance().find(activity, target1);
            if (existing == null) {
                Intent intent = new Intent(activity, target1);
                activity.startActivity(intent);
            }
            // The caller is kept only when it is the main activity, not the entry activity.
            target1 = ActionManager.getInterceptor().getMainActivityClass();
            if (! activity.getClass().getName().equals(target1.getName()))
                activity.finish();
        } else if (url.startsWith(StringTable.get(5621))) {
            String text = StringTable.get(5622);
            // Sends a broadcast with a table action, then closes the caller.
            Intent intent = new Intent(text);
            activity.sendBroadcast(intent);
            activity.finish();
        } else {
            return false;
        }
        return true;
    }

    /**
     * 确认注销
     */
    public static void confirmLogout(final Activity activity) {
        // Only the confirm callback logs out, printing any failure; cancelling does nothing.
        AppDialogs.DialogParams params = new AppDialogs.DialogParams();
        params.title = activity.getResources().getString(R.string.alertPromptTitle);
        params.message = activity.getResources().getString(R.string.logout_info);

        AppDialogs.showBuiltDialog(params, activity, new SuccessListener() {
            @Override
            public void onSuccess(Object object) {
                try {
                    ActionManager.getNavigator().logout(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    public static void openHome(final Activity activity) {
        // A null home class is logged as a warning and nothing starts; otherwise the home activity
        // starts with a boolean extra set to true.
        Class target = ActionManager.getInterceptor().getHomeActivityClass();
        if (target == null) {
            Logger2.warn(StringTable.get(5623), StringTable.get(5624));
            return;
        }
        Intent intent = new Intent(activity, target);
        intent.putExtra(StringTable.get(5625), true);
        activity.startActivity(intent);
    }

    public static void showUnsupported(final Activity activity) {
        ToastUtils.showMessage(R.string.none_support_interface);
    }

    public static void openPageStack(final Activity activity) {
        // Needs a non-empty stack and a configured activity class; each missing piece logs its own
        // warning and stops.
        ArrayList<MenuItem2> items = PageStack.getInstance().getItems();
        String TAG = StringTable.get(5626);
        if (items == null || items.size() == 0) {
            Logger2.warn(TAG, StringTable.get(5628));
            return;
        }
        Class target = ActionManager.getInterceptor().getPageStackActivityClass();
        if (target == null) {
            Logger2.warn(TAG, StringTable.get(5627));
            return;
        }
        Intent intent = new Intent(activity, target);
        activity.startActivity(intent);

        // Applies the slide-in animation right after starting the activity.
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.hold);
    }

    public static String lookupConfig(String key) {
        // Reads from the JSON config stored as an application attribute. A missing config, a
        // missing key (JSONException, logged) or a non-String value such as a number all return
        // the table default.
        JSONObject config = (JSONObject) XibApplication.getInstance().getAttribute(StringTable.get(5629));
        String target1 = StringTable.get(5630);
        if (config == null) {
            return target1;
        }

        try {
            Object value = config.get(key);
            if (value instanceof String)
                return (String) value;
        } catch (JSONException e) {
            ErrorLogger.log(StringTable.get(5631), e);
            e.printStackTrace();
        }
        return target1;
    }

    /**
     * Only links with the table prefix are handled: an intent with a table action and the parsed
     * link is started, then an analytics event is tracked. Returns true only when both succeed;
     * any exception is printed and false returned, letting dispatchAction fall back to extractUrl.
     */
    public static boolean openBrowser(Context context, String link) {
        if (link == null)
            return false;
        if (link.startsWith(StringTable.get(5632))) {
            try {
                Intent intent = new Intent(StringTable.get(5633));
                intent.setData(Uri.parse(link));
                context.startActivity(intent);

                Map<String, Object> hashMap = new HashMap<>(3);
                hashMap.put(StringTable.get(5634), XibApplication.getInstance().getAttribute(StringTable.get(5635)));
                hashMap.put(StringTable.get(5636), StringTable.get(5637));
                Analytics.track(context, StringTable.get(5638), hashMap);
                return true;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
