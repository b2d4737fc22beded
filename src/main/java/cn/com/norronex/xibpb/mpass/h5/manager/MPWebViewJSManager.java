package cn.com.norronex.xibpb.mpass.h5.manager;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import unnamed.Logger2;
import unnamed.StringUtils2;
import unnamed.UrlHandler;

/**
 * Opens the pages and actions meant for the mPaaS H5 container. That container
 * (com.alipay.mobile.h5container) is not part of this build, so they go to the app's own web
 * container through UrlHandler; the start parameters of a page are added to its URL's query.
 */
public class MPWebViewJSManager {
    private static final String TAG = "MPWebViewJSManager";

    /** Opens the page. */
    public static void loadUrl(Context context, String url) {
        loadUrl(context, url, null);
    }

    /**
     * Opens the page with its start parameters (the bundle's entries become query parameters).
     * An empty URL is logged and ignored.
     */
    public static void loadUrl(Context context, String url, Bundle params) {
        if (StringUtils2.isEmpty(url)) {
            Logger2.warn(TAG, "no url to open");
            return;
        }
        UrlHandler.openUrl(context, withParams(url, params));
    }

    /**
     * Runs an action URL; returns whether it was handled.
     */
    public static boolean executeAction(Activity activity, String action) {
        if (StringUtils2.isEmpty(action)) {
            return false;
        }
        return UrlHandler.handleAction(activity, action);
    }

    /** The URL with the bundle's non-null entries appended as query parameters. */
    private static String withParams(String url, Bundle params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (value != null) {
                builder.appendQueryParameter(key, String.valueOf(value));
            }
        }
        return builder.build().toString();
    }
}
