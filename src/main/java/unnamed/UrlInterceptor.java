package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.net.URISyntaxException;

/**
 * Takes links a web page cannot open itself (phone, mail, SMS, map, store and intent links) and
 * hands them to the system.
 */
public final class UrlInterceptor {

    public static final String TAG = "UrlInterceptor";
    public static final String[] SYSTEM_SCHEMES = {"tel:", "mailto:", "sms:", "smsto:", "geo:", "market:", "intent:"};

    private UrlInterceptor() {
    }

    /** True when the link uses one of SYSTEM_SCHEMES. */
    public static boolean isSystemUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        for (String scheme : SYSTEM_SCHEMES) {
            if (lower.startsWith(scheme)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens a system link with the app that handles it; true when the link was a system link, even
     * if no app takes it (that is logged). Other links return false and stay with the page.
     */
    public static boolean handleUrl(Activity activity, String url) {
        if (!isSystemUrl(url)) {
            return false;
        }
        openExternal(activity, url);
        return true;
    }

    /**
     * Starts the activity a link names: intent links are parsed as intents, others viewed.
     * Failures are logged.
     */
    public static void openExternal(Activity activity, String url) {
        try {
            Intent intent;
            if (url.trim().toLowerCase().startsWith("intent:")) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | URISyntaxException e) {
            Logger2.warn(TAG, "cannot open " + url + ": " + e.getMessage());
        }
    }
}
