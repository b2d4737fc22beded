package unnamed;

import android.webkit.CookieManager;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Hands the cookies that a request's jar holds for an address on to the WebView's cookie store,
 * so that pages on that address send them too.
 */
public final class CookieSync {

    private CookieSync() {
    }

    /** Copies the jar's cookies for url into the WebView's cookie store. */
    public static void sync(String url, CookieJar cookieJar) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return;
        }
        CookieManager manager = CookieManager.getInstance();
        for (Cookie cookie : cookieJar.loadForRequest(httpUrl)) {
            manager.setCookie(url, cookie.toString());
        }
        manager.flush();
    }
}
