package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.norronex.mf.app.XibApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's environment: interface addresses, version and feature switches. Addresses are built
 * from the main server address (ServerUrls) and the path configured for an interface key in the
 * loaded configuration (PageStack), or the key itself when none is configured. Switches read the
 * configuration under the KEY_* keys and fall back to the defaults documented on each.
 */
public class AppEnvironment {

    public static final String KEY_MAX_ITEMS = "menu_max_items";
    public static final String KEY_JS_CONTEXT = "js_context";
    public static final String KEY_SLIDE_ANIM = "slide_anim";
    public static final String KEY_MPAAS_WEBVIEW = "mpaas_webview";
    public static final String KEY_MPAAS_ROUTING = "mpaas_url_routing";
    public static final String KEY_URL_ENCRYPT_KEY = "url_encrypt_key";
    public static final String KEY_WECHAT = "wechat_enabled";
    public static final String KEY_ACCOUNT_KEY = "account_key";
    public static final String KEY_KEYBOARD_SYN = "keyboard_syn";
    public static final String KEY_CONFIRM_FONT = "keyboard_confirm_font";

    /** Number of functions on the home screen when the configuration sets none. */
    public static final int DEFAULT_MAX_ITEMS = 8;

    /**
     * The address of an interface: the configured path for the key (or the key itself) appended to
     * the main server address. An absolute address is returned as it is.
     */
    public String getUrl(String key) {
        return buildUrl(PageStack.getInstance().get(key, key));
    }

    /** The main server address, ending with "/", or "" when none is configured. */
    public String getBaseUrl() {
        return ServerUrls.getInstance().getBaseUrl();
    }

    /**
     * An absolute address (with a scheme) unchanged; a path joined to the main server address.
     */
    public String buildUrl(String path) {
        if (path == null) {
            return getBaseUrl();
        }
        if (path.contains("://")) {
            return path;
        }
        String base = getBaseUrl();
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        return base + path;
    }

    /** Same as buildUrl: makes a page address absolute before a web view loads it. */
    public String wrapUrl(String url) {
        return buildUrl(url);
    }

    /** The key used to encrypt addresses passed to pages; null when none is configured. */
    public String getEncryptKey() {
        return PageStack.getInstance().getValue(KEY_URL_ENCRYPT_KEY);
    }

    /** The installed version name of the app; "" when the package manager does not know it. */
    public String getVersionName() {
        Context context = XibApplication.getInstance();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ErrorLogger.log("AppEnvironment", e);
            return "";
        }
    }

    /**
     * Whether fingerprint login can be offered: the device has a fingerprint sensor.
     */
    public boolean isEnabled() {
        Context context = XibApplication.getInstance();
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }

    /** The most functions the home screen holds; 0 or less means no limit. */
    public int getMaxItems() {
        String value = PageStack.getInstance().getValue(KEY_MAX_ITEMS);
        if (value != null) {
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                Logger2.warn("AppEnvironment", KEY_MAX_ITEMS + " is not a number: " + value);
            }
        }
        return DEFAULT_MAX_ITEMS;
    }

    /** True when the home screen takes any number of functions. */
    public boolean isUnlimited() {
        return getMaxItems() <= 0;
    }

    /** The name pages use for the native channel object; null keeps the channel's own name. */
    public String getJsContext() {
        return PageStack.getInstance().getValue(KEY_JS_CONTEXT);
    }

    /** Whether web pages slide in; on unless the configuration says "false". */
    public boolean isSlideAnimEnabled() {
        return !"false".equalsIgnoreCase(PageStack.getInstance().getValue(KEY_SLIDE_ANIM));
    }

    /** Whether every address opens in the mPaaS container; only when configured "true". */
    public boolean useMpaasWebView() {
        return "true".equalsIgnoreCase(PageStack.getInstance().getValue(KEY_MPAAS_WEBVIEW));
    }

    /** Whether matching addresses open in the mPaaS container; only when configured "true". */
    public boolean isMpaasUrlRoutingEnabled() {
        return "true".equalsIgnoreCase(PageStack.getInstance().getValue(KEY_MPAAS_ROUTING));
    }

    /** Whether WeChat login is offered; only when configured "true". */
    public boolean isWechatEnabled() {
        return "true".equalsIgnoreCase(PageStack.getInstance().getValue(KEY_WECHAT));
    }

    /**
     * What the client is, for the server: {"os":"android","osVersion":...,"model":...,
     * "appVersion":...}.
     */
    public JSONObject getClientInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("os", "android");
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("model", Build.MODEL);
            info.put("appVersion", getVersionName());
        } catch (JSONException e) {
            ErrorLogger.log("AppEnvironment", e);
        }
        return info;
    }

    /** Same as getUrl: the address of an interface key. */
    public String resolveUrl(String key) {
        return getUrl(key);
    }

    /** Same as buildUrl: an address made absolute against the main server. */
    public String resolve(String url) {
        return buildUrl(url);
    }

    /** Whether the server keys users by account name; only when configured "true". */
    public boolean hasAccountKey() {
        return "true".equalsIgnoreCase(PageStack.getInstance().getValue(KEY_ACCOUNT_KEY));
    }

    /** Whether the secure keyboard mirrors its input into a synchronized text box; only when configured "true". */
    public boolean isSynEnabled() {
        return "true".equalsIgnoreCase(PageStack.getInstance().getValue(KEY_KEYBOARD_SYN));
    }

    /** Whether the secure keyboard's confirm key shows its label font; only when configured "true". */
    public boolean isConfirmFont() {
        return "true".equalsIgnoreCase(PageStack.getInstance().getValue(KEY_CONFIRM_FONT));
    }
}
