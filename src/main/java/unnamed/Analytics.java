package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;

import com.norronex.mf.app.XibApplication;

import java.util.Map;

/**
 * The app's usage records (events and page views, written to the log) and the address helpers
 * that go with them: update-file addresses, image addresses, opened links, the channel and the
 * user agent of the app's requests.
 */
public class Analytics {

    public static final String TAG = "Analytics";
    /** Manifest meta-data key of the distribution channel. */
    public static final String META_CHANNEL = "CHANNEL";
    /** Query parameter carrying the application key in update-file addresses. */
    public static final String PARAM_APP_KEY = "appKey";

    /** True in a debuggable build, which shows extra build details. */
    public static boolean isEnabled() {
        Context context = XibApplication.getInstance();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Records an event with its values. */
    public static void onEvent(Context context, String event, Map<String, ?> values) {
        record("event", event, values);
    }

    /** Same as onEvent. */
    public static void track(Context context, String event, Map<String, ?> values) {
        record("event", event, values);
    }

    /** Same as onEvent. */
    public static void trackEvent(Context context, String event, Map<String, ?> values) {
        record("event", event, values);
    }

    /** Records that a page was shown. */
    public static void trackPage(Context context, String page, Map<String, ?> values) {
        record("page", page, values);
    }

    /** Same as trackPage. */
    public static void onPageStart(Context context, String page, Map<String, ?> values) {
        record("page", page, values);
    }

    private static void record(String kind, String name, Map<String, ?> values) {
        Logger2.debug(TAG, kind + " " + name + (values == null ? "" : " " + values));
    }

    /**
     * The address of an update file: the path made absolute against the main server, with the
     * application key (when there is one) as a query parameter.
     */
    public static String buildUrl(String path, String appKey) {
        String url = ActionManager.getConfig().buildUrl(path);
        if (appKey == null || appKey.length() == 0) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + PARAM_APP_KEY + "=" + Uri.encode(appKey);
    }

    /**
     * An image address the image loader can open: defValue for an empty one, an absolute address
     * unchanged, a file path as a file address, else a path on the main server.
     */
    public static String buildImageUri(String url, String defValue) {
        if (url == null || url.trim().length() == 0) {
            return defValue;
        }
        url = url.trim();
        if (url.contains("://")) {
            return url;
        }
        if (url.startsWith("/")) {
            return "file://" + url;
        }
        return ActionManager.getConfig().buildUrl(url);
    }

    /** A link to open: defValue for an empty one, an address without scheme as http. */
    public static String normalize(String uri, String defValue) {
        if (uri == null || uri.trim().length() == 0) {
            return defValue;
        }
        uri = uri.trim();
        return uri.contains(":") ? uri : "http://" + uri;
    }

    /** Same as normalize. */
    public static String normalizeUri(String uri, String defValue) {
        return normalize(uri, defValue);
    }

    /** The distribution channel named in the manifest meta-data; empty when none. */
    public static String getChannel() {
        Context context = XibApplication.getInstance();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object channel = meta == null ? null : meta.get(META_CHANNEL);
            return channel == null ? "" : channel.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The user agent of the app's requests: the system's, then the package and its version. */
    public static String getUserAgent() {
        Context context = XibApplication.getInstance();
        String agent = System.getProperty("http.agent", "");
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
        }
        return (agent.length() > 0 ? agent + " " : "") + context.getPackageName() + "/" + version;
    }
}
