/*
 * Sends a URL or action either to the web-view JS manager or to UrlHandler, depending on
 * ActionManager settings.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import app.license.StringTable;

import cn.com.norronex.xibpb.mpass.h5.manager.MPWebViewJSManager;

import java.util.regex.Pattern;

public class UrlOpener {
    public static boolean openUrlInActivity(Activity activity, String str) {
        if (ActionManager.getSettings().useMpaasWebView()) {
            return MPWebViewJSManager.executeAction(activity, str);
        }
        return UrlHandler.handleAction(activity, str);
    }

    public static void openUrl(Context context, String str) {
        // The JS manager is used whenever the web-view flag is set. Otherwise it is used only when
        // URL routing is enabled and the whole URL matches the table pattern, because
        // Pattern.matches requires a full match.
        if (ActionManager.getSettings().useMpaasWebView() || (ActionManager.getSettings().isMpaasUrlRoutingEnabled() && Pattern.matches(StringTable.get(11727), str))) {
            MPWebViewJSManager.loadUrl(context, str);
        } else {
            UrlHandler.openUrl(context, str);
        }
    }
}
