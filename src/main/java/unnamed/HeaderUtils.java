package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.CookieManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request headers the app adds to page loads and requests (set with {@link #put}), the web
 * view's cookies for a URL, and the network check done before a request.
 */
public class HeaderUtils {
    private static final String TAG = "HeaderUtils";
    private static final String HEADER_REFERER = "Referer";

    /** The app's extra headers, by name. */
    private static final Map<String, String> HEADERS = new LinkedHashMap<String, String>();

    /**
     * Sets the header sent with every page load and request; a null or empty value removes it.
     */
    public static void put(String name, String value) {
        if (StringUtils2.isEmpty(name)) {
            return;
        }
        synchronized (HEADERS) {
            if (StringUtils2.isEmpty(value)) {
                HEADERS.remove(name);
            } else {
                HEADERS.put(name, value);
            }
        }
    }

    /**
     * The headers for loading url: the app's extra headers and, when a page is shown (referer not
     * empty), that page as Referer. The map is a new one the caller may change.
     */
    public static Map<String, String> buildHeaders(String referer, String url) {
        Map<String, String> headers;
        synchronized (HEADERS) {
            headers = new LinkedHashMap<String, String>(HEADERS);
        }
        if (!StringUtils2.isEmpty(referer)) {
            headers.put(HEADER_REFERER, referer);
        }
        return headers;
    }

    /**
     * The web view's cookies for url as a Cookie header value; empty when there are none or no
     * cookie store is available.
     */
    public static String getCookieHeader(String url) {
        if (StringUtils2.isEmpty(url)) {
            return "";
        }
        try {
            String cookie = CookieManager.getInstance().getCookie(url);
            return cookie == null ? "" : cookie;
        } catch (RuntimeException e) {
            ErrorLogger.log(TAG, e);
            return "";
        }
    }

    /**
     * Whether the device has a connected network.
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Same as {@link #isNetworkAvailable(Context)}. */
    public static boolean isAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    /** Same as {@link #isNetworkAvailable(Context)}. */
    public static boolean isEnabled(Context context) {
        return isNetworkAvailable(context);
    }
}
