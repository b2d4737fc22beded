package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import cn.com.norronex.mf.v1.activity.MFWebViewActivity;
import cn.com.norronex.mf.v1.app.XibMFApplication;

import com.norronex.mf.app.activity.BaseWebViewActivity;

import app.license.StringTable;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Sorts the links a page or screen wants to open: app links (the app's scheme) go to the router,
 * system links (phone, mail...) and other apps' links to the system, share links to the share
 * sheet, and web addresses into the app's web container.
 */
public final class UrlHandler {

    public static final String TAG = "UrlHandler";
    /**
     * Intent extra with the address a web container opens (the key BaseWebViewActivity.onCreate
     * reads); the address is also the intent data.
     */
    public static final String EXTRA_URL = StringTable.get(12142);
    /** Intent extra with the ActionType name of the action that opened the container. */
    public static final String EXTRA_ACTION_TYPE = "actionType";
    /** Configuration key of the address prefix that marks share links. */
    public static final String KEY_SHARE_PREFIX = "share_url_prefix";

    private UrlHandler() {
    }

    /** True for an address a web view loads itself: http, https, file, about, data, javascript. */
    public static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        if (scheme == null) {
            return false;
        }
        scheme = scheme.toLowerCase();
        return scheme.equals("http") || scheme.equals("https") || scheme.equals("file")
                || scheme.equals("about") || scheme.equals("data") || scheme.equals("javascript");
    }

    /** True for an address of the app's own site: it starts with the main server address. */
    public static boolean isInternalUrl(String url) {
        String base = ActionManager.getInstance().getEntryUrl();
        return url != null && base != null && !base.isEmpty() && url.startsWith(base);
    }

    /** True for a link with the app's own scheme, which the app's router handles. */
    public static boolean isSpecialUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = XibMFApplication.scheme;
        return scheme != null && !scheme.isEmpty() && url.toLowerCase().startsWith(scheme.toLowerCase());
    }

    /** Makes a page address absolute against the main server (see AppEnvironment.wrapUrl). */
    public static String rewriteUrl(String url) {
        return ActionManager.getConfig().wrapUrl(url);
    }

    /** Hands system links (UrlInterceptor.SYSTEM_SCHEMES) to the system; true when it did. */
    public static boolean handleUrl(Activity activity, String url) {
        return UrlInterceptor.handleUrl(activity, url);
    }

    /** True for another app's link: a scheme that is neither web, system nor the app's own. */
    public static boolean isNativeUrl(WebView webView, String url) {
        if (url == null || Uri.parse(url.trim()).getScheme() == null) {
            return false;
        }
        return !isWebUrl(url) && !UrlInterceptor.isSystemUrl(url) && !isSpecialUrl(url);
    }

    /** Opens another app's link with that app. */
    public static void openNative(Activity activity, String url) {
        UrlInterceptor.openExternal(activity, url);
    }

    /** True when a share-link prefix is configured and the address starts with it. */
    public static boolean isShareUrl(String url) {
        String prefix = PageStack.getInstance().getValue(KEY_SHARE_PREFIX);
        return url != null && prefix != null && !prefix.isEmpty() && url.startsWith(prefix);
    }

    /** Offers the address to the system share sheet, with the title as subject when given. */
    public static void share(Activity activity, String title, String url) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, url);
        if (title != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        try {
            activity.startActivity(Intent.createChooser(send, title));
        } catch (ActivityNotFoundException e) {
            Logger2.warn(TAG, "no app to share " + url);
        }
    }

    /**
     * Checks an address before it is loaded: 0 when it is a well-formed web address with a host, 1
     * when not.
     */
    public static int validate(Activity activity, WebView webView, String url) {
        if (!isWebUrl(url)) {
            return 1;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme().toLowerCase();
        if ((scheme.equals("http") || scheme.equals("https")) && (uri.getHost() == null || uri.getHost().isEmpty())) {
            return 1;
        }
        return 0;
    }

    /** True for links the app keeps inside: its own scheme and its own server's addresses. */
    public static boolean isHandledInApp(String url) {
        if (url == null) {
            return false;
        }
        if (isSpecialUrl(url)) {
            return true;
        }
        String base = ActionManager.getConfig().getBaseUrl();
        return !base.isEmpty() && url.startsWith(base);
    }

    /** The intent that opens the address in the app's web container. */
    public static Intent webIntent(Context context, String url) {
        Intent intent = new Intent(context, MFWebViewActivity.class);
        intent.setData(Uri.parse(url));
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** Opens the address in the app's web container. */
    public static void openUrl(Context context, String url) {
        context.startActivity(webIntent(context, url));
    }

    /**
     * Opens the address in the web container for a result; the extras and the action type name
     * (EXTRA_ACTION_TYPE, when type is not null) go with it.
     */
    public static void openUrlForResult(Activity activity, String url, Bundle extras, ActionConstants.ActionType type, int requestCode) {
        Intent intent = webIntent(activity, url);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (type != null) {
            intent.putExtra(EXTRA_ACTION_TYPE, type.name());
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens a web address in the web container; false (nothing opened) for anything else.
     */
    public static boolean handleAction(Activity activity, String url) {
        if (!isWebUrl(url)) {
            Logger2.warn(TAG, "not a web address: " + url);
            return false;
        }
        openUrl(activity, url);
        return true;
    }

    /**
     * A page's request to open an address: the first string value of the request that is a web or
     * app link is opened through the handler's thread; false when the request holds none.
     */
    public static boolean handle(final BaseWebViewActivity activity, JSONObject data, Handler handler) {
        if (data == null) {
            return false;
        }
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            Object value = data.opt(keys.next());
            if (!(value instanceof String)) {
                continue;
            }
            final String url = (String) value;
            if (isWebUrl(url) || isSpecialUrl(url)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        UrlRouter.openUrl(activity, url);
                    }
                });
                return true;
            }
        }
        return false;
    }
}
